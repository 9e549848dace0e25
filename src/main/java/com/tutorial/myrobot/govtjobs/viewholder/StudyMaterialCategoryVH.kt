/*
 * Binds a StudyMaterialData row: title, question count, marks, an optional description and a
 * collapsible sub-row holding a vertical list of its SubCategory entries. On bind, the holder's
 * adapter position is stored on the data and the title is tagged with it, so a title click can
 * recover the row's data from the view. The sub-row is shown only while the data's isExpand is
 * true. A nested click on a SubCategory that has its own categoryList works as an accordion within
 * this list; every other click goes to this holder's onClick.
 */
package com.tutorial.myrobot.govtjobs.viewholder

import android.support.constraint.ConstraintLayout
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.global.App
import com.tutorial.myrobot.govtjobs.model.StudyMaterialData
import com.tutorial.myrobot.govtjobs.model.SubCategory
import com.tutorial.myrobot.holder.ItemTypeHandler

import libs.recyclerview.FeedItem
import libs.recyclerview.FeedItemList
import libs.recyclerview.GenericListAdapter
import libs.recyclerview.ItemVH
import libs.recyclerview.interfaces.VHClickable

class StudyMaterialCategoryVH(view: View) : ItemVH<StudyMaterialData>(view), VHClickable {

    private val title: TextView
    private val noOfQuestions: TextView
    private val marks: TextView
    private val description: TextView
    private val mRecyclerView: RecyclerView
    private val subRow: ConstraintLayout

    /**
     * This is the one list the adapter is built over. getSubCategoryFeedList clears and refills it
     * on every bind instead of creating a new list.
     */
    private var feedItemList: FeedItemList
    private lateinit var adapter: GenericListAdapter

    init {
        title = view.findViewById(R.id.tv_category)
        noOfQuestions = view.findViewById(R.id.tv_no_questions)
        marks = view.findViewById(R.id.tv_marks)
        description = view.findViewById(R.id.tv_description)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        subRow = view.findViewById(R.id.cl_item)
        title.setOnClickListener(this)
        feedItemList = FeedItemList()

        initRecyclerView()
    }

    private fun initRecyclerView() {
        mRecyclerView.layoutManager = LinearLayoutManager(App.context)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.layoutManager = LinearLayoutManager(App.context, LinearLayoutManager.VERTICAL, false)

        adapter = GenericListAdapter(feedItemList, ItemTypeHandler.CONTRACT)
        mRecyclerView.adapter = adapter
        adapter.setVHClickCallback(this)
    }


    override fun bindData(studyMaterialData: StudyMaterialData) {
        setViewWithTag(studyMaterialData)
        title.text = studyMaterialData.title
        noOfQuestions.text = studyMaterialData.noOfQuestion
        marks.text = studyMaterialData.marks
        val desc = studyMaterialData.description
        // The description is made visible only when it is non-null and non-empty; otherwise it is
        // cleared and hidden, so a reused holder keeps no earlier item's text.
        if (desc != null && desc.isNotEmpty()) {
            description.visibility = View.VISIBLE
            description.text = studyMaterialData.description
        } else {
            description.visibility = View.GONE
            description.text = null
        }

        val dataList = studyMaterialData.dataList
        adapter.updateItems(getSubCategoryFeedList(dataList))
        expandCollapseItem(studyMaterialData.isExpand)
    }

    private fun setViewWithTag(studyMaterialData: StudyMaterialData) {
        studyMaterialData.adapterPosition = adapterPosition
        title.tag = studyMaterialData
        studyMaterialData.expandPosition = adapterPosition
    }

    private fun expandCollapseItem(isExpanded: Boolean) {
        if (isExpanded)
            subRow.visibility = View.VISIBLE
        else subRow.visibility = View.GONE
    }

    private fun expandCollapseItem(pos: Int) {
        // Sets isExpand on every entry so that only the one at pos is expanded. Example: with
        // three entries and pos 1, the flags become false, true, false. Clicking the same entry
        // again leaves it expanded rather than collapsing it, and a pos outside the list collapses
        // all entries.
        for (index in 0 until feedItemList.size) {
            val feedItem = feedItemList[index]
            // getSubCategoryFeedList adds every item as a SubCategory, so the cast holds for lists
            // built here.
            val category = feedItem.bindingData as SubCategory
            category.isExpand = index == pos
        }
        adapter.updateItems(feedItemList)
    }


    private fun getSubCategoryFeedList(subCategoryList: List<SubCategory>?): FeedItemList {
        // The returned value is the same object the adapter already holds.
        if (!feedItemList.isEmpty()) feedItemList.clear()
        if (subCategoryList != null) {
            for (category in subCategoryList) {
                feedItemList.add(FeedItem(ItemTypeHandler.ItemViewType.STUDY_MATERIAL_SUB_CATEGORY.name, category))
            }
        }

        return feedItemList
    }

    override fun onViewHolderClicked(holder: ItemVH<*>, view: View?) {
        val tag = view?.tag
        if (tag is SubCategory) {
            val categoryList = tag.categoryList
            if (categoryList != null && categoryList.isNotEmpty()) {
                // expandPosition is the adapter position that StudyMaterialSubCategoryVH wrote
                // during its bind, which is the entry's index in this nested list.
                expandCollapseItem(tag.expandPosition)
            } else onClick(view)
        } else {
            onClick(view)
        }
    }

}
