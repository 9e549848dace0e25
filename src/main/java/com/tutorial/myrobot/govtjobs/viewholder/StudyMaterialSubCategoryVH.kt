/*
 * Binds a SubCategory as a name header over a two-column grid of its SubCategoryItem entries, each
 * wrapped as a STUDY_MATERIAL_SUB_CATEGORY_ITEM feed item. The grid is shown only while isExpand
 * is true, so expansion depends entirely on the flag the enclosing list sets before rebinding. On
 * bind, the holder's adapter position is stored as expandPosition and the name view is tagged with
 * the SubCategory. StudyMaterialCategoryVH reads that tag to decide whether a click expands the
 * entry or is passed on.
 */
package com.tutorial.myrobot.govtjobs.viewholder

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.global.App
import com.tutorial.myrobot.govtjobs.model.SubCategory
import com.tutorial.myrobot.govtjobs.model.SubCategoryItem
import com.tutorial.myrobot.holder.ItemTypeHandler
import com.tutorial.myrobot.view.decoration.GridSpacingItemDecoration

import libs.recyclerview.FeedItem
import libs.recyclerview.FeedItemList
import libs.recyclerview.GenericListAdapter
import libs.recyclerview.ItemVH
import libs.recyclerview.interfaces.VHClickable
import libs.utils.Utils

class StudyMaterialSubCategoryVH(view: View) : ItemVH<SubCategory>(view), VHClickable {
    private val categoryName: TextView
    private val mRecyclerView: RecyclerView
    private val SPAN_COUNT = 2
    private val DIVIDER_SIZE = 8f
    private var feedItemList: FeedItemList
    private lateinit var mAdapter: GenericListAdapter

    init {
        categoryName = view.findViewById(R.id.tv_category)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        categoryName.setOnClickListener(this)
        feedItemList = FeedItemList()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        /*Converting dp to pixels*/
        val spacing = Utils.dpToPixels(App.context, DIVIDER_SIZE).toInt()
        // The decoration is added here only once, because init runs once per holder. Rebinding
        // never adds another, so the spacing does not accumulate.
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(SPAN_COUNT, spacing, false))
        mRecyclerView.layoutManager = GridLayoutManager(App.context, SPAN_COUNT)

        mAdapter = GenericListAdapter(feedItemList, ItemTypeHandler.CONTRACT)
        mRecyclerView.adapter = mAdapter
        mAdapter.setVHClickCallback(this)
    }


    override fun bindData(subCategory: SubCategory) {
        val name = subCategory.name

        categoryName.text = name

        subCategory.expandPosition = adapterPosition
        categoryName.tag = subCategory

        val categoryList = subCategory.categoryList
        mAdapter.updateItems(getSubCategoryFeedList(categoryList))
        expandCollapseItem(subCategory.isExpand)
    }

    private fun expandCollapseItem(isExpanded: Boolean) {
        if (isExpanded)
            mRecyclerView.visibility = View.VISIBLE
        else mRecyclerView.visibility = View.GONE
    }

    private fun getSubCategoryFeedList(subCategoryItemList: List<SubCategoryItem>?): FeedItemList {
        // Clears and refills the same list mAdapter was built over; a null list leaves the grid
        // empty.
        if (!feedItemList.isEmpty()) feedItemList.clear()
        if (subCategoryItemList != null) {
            for (category in subCategoryItemList) {
                feedItemList.add(FeedItem(ItemTypeHandler.ItemViewType.STUDY_MATERIAL_SUB_CATEGORY_ITEM.name, category))
            }
        }
        return feedItemList
    }


    /**
     * Clicks on grid items are passed to this holder's onClick along with the clicked view.
     */
    override fun onViewHolderClicked(holder: ItemVH<*>, view: View) {
        onClick(view)
    }
}
