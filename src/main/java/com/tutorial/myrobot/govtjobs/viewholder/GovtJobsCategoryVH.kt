/*
 * Binds a HomeCategory into a card with an HTML title above a nested list of its subcategories,
 * each wrapped as a HOME_SUB_CATEGORY feed item. On every bind, the nested list picks its layout
 * from the title. A lowercased title that contains "jmi" gets a three-column grid with spacing;
 * any other title gets a single horizontal row. The adapter is built once over mItemList, so later
 * binds refill that same list in place. Clicks on nested items go to this holder's own onClick.
 */
package com.tutorial.myrobot.govtjobs.viewholder

import android.os.Build
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.global.App
import com.tutorial.myrobot.holder.ItemTypeHandler
import com.tutorial.myrobot.home.model.HomeCategory
import com.tutorial.myrobot.home.model.HomeSubCategory
import com.tutorial.myrobot.view.decoration.GridSpacingItemDecoration

import libs.recyclerview.FeedItem
import libs.recyclerview.FeedItemList
import libs.recyclerview.GenericListAdapter
import libs.recyclerview.ItemVH
import libs.recyclerview.interfaces.VHClickable
import libs.utils.Utils

class GovtJobsCategoryVH(view: View) : ItemVH<HomeCategory>(view), VHClickable {

    private val mTitle: TextView = view.findViewById(R.id.title)
    private val mSubTitle: TextView = view.findViewById(R.id.subTitle)
    private val mRecyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
    private val SPAN_COUNT = 3
    private val DIVIDER_SIZE = 0.5f
    private val mItemList: FeedItemList
    private val mAdapter: GenericListAdapter

    init {
        parent.setOnClickListener(this)
        mItemList = libs.recyclerview.FeedItemList()
        mRecyclerView.layoutManager = LinearLayoutManager(App.context)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.layoutManager = LinearLayoutManager(App.context, LinearLayoutManager.HORIZONTAL, false)
        mAdapter = GenericListAdapter(mItemList, ItemTypeHandler.CONTRACT)
        mRecyclerView.adapter = mAdapter
        mAdapter.setVHClickCallback(this)
    }

    private fun setHoriZontalRecyclerView() {
        mRecyclerView.layoutManager = LinearLayoutManager(App.context)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.layoutManager = LinearLayoutManager(App.context, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun setGridRecyclerView() {
        /*Converting dp to pixels*/
        val spacing = Utils.dpToPixels(App.context, DIVIDER_SIZE).toInt()
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(SPAN_COUNT, spacing, false))
        mRecyclerView.layoutManager = GridLayoutManager(App.context, SPAN_COUNT)
    }

    private fun initRecyclerView(studyDTO: HomeCategory) {
        // Holders are reused, and setGridRecyclerView adds a new spacing decoration each time it
        // runs. Without this loop, grid gaps would stack on every rebind and would linger on rows
        // that switch back to the horizontal layout.
        while (mRecyclerView.itemDecorationCount > 0) mRecyclerView.removeItemDecorationAt(0)
        val title = studyDTO.title
        if (title != null) {
            val lc = title.toLowerCase()
            // Example: "JMI Exams" becomes "jmi exams" and gets the grid, while "Bank Jobs" or a
            // null title falls through to the horizontal row.
            if (lc.contains("jmi")) {
                setGridRecyclerView()
                return
            }
        }

        setHoriZontalRecyclerView()
    }

    override fun bindData(studyDTO: HomeCategory) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //for API 24 and above
            mTitle.text = Html.fromHtml(studyDTO.title, Html.FROM_HTML_MODE_COMPACT)
        } else {
            //for older APIs
            mTitle.text = Html.fromHtml(studyDTO.title)
        }
        initRecyclerView(studyDTO)
        // The layout is set first, then the adapter's list is emptied and refilled. A null
        // subCategory leaves the list empty, and notifyDataSetChanged redraws from it.
        mItemList.clear()
        mItemList.addAll(getFeedList(studyDTO.subCategory))
        mAdapter.notifyDataSetChanged()
    }

    private fun getFeedList(subCategoryList: List<HomeSubCategory>?): FeedItemList {
        val feedItemList = FeedItemList()

        if (subCategoryList != null) {
            for (category in subCategoryList) {
                feedItemList.add(FeedItem(ItemTypeHandler.ItemViewType.HOME_SUB_CATEGORY.name, category))
            }
        }
        return feedItemList
    }

    /**
     * Nested item clicks reuse this holder's click path and pass along the inner view that was
     * clicked.
     */
    override fun onViewHolderClicked(holder: ItemVH<*>, view: View) {
        onClick(view)
    }
}
