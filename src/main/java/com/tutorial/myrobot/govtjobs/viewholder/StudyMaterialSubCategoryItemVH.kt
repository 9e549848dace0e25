package com.tutorial.myrobot.govtjobs.viewholder

import android.view.View
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.govtjobs.model.SubCategoryItem

import libs.recyclerview.ItemVH

class StudyMaterialSubCategoryItemVH(view: View) : ItemVH<SubCategoryItem>(view) {

    private val title: TextView

    init {
        title = view.findViewById(R.id.tv_title)
        title.setOnClickListener(this)
    }

    /**
     * Tags the parent with the path and the title with the item, so click handlers can read either
     * one. Both tags are set only when a name is present; otherwise the text and tags are cleared,
     * so a reused holder neither shows nor opens an earlier item.
     */
    override fun bindData(subCategoryItem: SubCategoryItem) {
        val name = subCategoryItem.name
        if (name != null) {
            title.text = name
            parent.tag = subCategoryItem.path
            title.tag = subCategoryItem
        } else {
            title.text = null
            parent.tag = null
            title.tag = null
        }
    }
}
