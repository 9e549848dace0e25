/*
 * Shows a home category card, with an HTML-rendered title above a nested RecyclerView of its
 * sub-categories. init builds the nested list on mItemList with a GenericListAdapter and routes
 * inner row clicks back to this card. Each bindData first picks the layout: a three-column grid
 * when the title contains "jmi" in any case, and a horizontal list otherwise. It then refills
 * mItemList and refreshes the adapter.
 */
package com.tutorial.myrobot.home.viewholder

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

class HomeCategoryVH(view: View) : ItemVH<HomeCategory>(view), VHClickable {
    private val mTitle: TextView = view.findViewById(R.id.title)
    private val mSubTitle: TextView = view.findViewById(R.id.subTitle)
    private val mRecyclerView: RecyclerView
    private val SPAN_COUNT = 3
    private val DIVIDER_SIZE = 0.5F
    private val mItemList: FeedItemList
    private val mAdapter: GenericListAdapter

    init {
        mRecyclerView = view.findViewById(R.id.recycler_view)
        parent.setOnClickListener(this)
        mItemList = FeedItemList()
        mRecyclerView.layoutManager = LinearLayoutManager(App.context)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.layoutManager = LinearLayoutManager(App.context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter is built on mItemList, which bindData refills.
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
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(SPAN_COUNT, Utils.dpToPixels(App.context,
                DIVIDER_SIZE), false))
        mRecyclerView.layoutManager = GridLayoutManager(App.context, SPAN_COUNT)
    }

    private fun initRecyclerView(studyDTO: HomeCategory) {
        // Decorations are cleared on every bind because only the grid adds one; a recycled holder
        // moving from a grid card to a list card would otherwise keep the grid spacing.
        while (mRecyclerView.itemDecorationCount > 0) mRecyclerView.removeItemDecorationAt(0)
        // A null title skips the check and falls through to the horizontal list.
        studyDTO.title?.let {
            // For example, "JMI Entrance" lowercases to "jmi entrance" and gets the grid, while
            // "Board Exams" gets the horizontal list.
            if (it.toLowerCase().contains("jmi")) {
                setGridRecyclerView()
                return
            }
        }
        setHoriZontalRecyclerView()
    }

    override fun bindData(studyDTO: HomeCategory) {
        // On API 24 and up the flagged fromHtml overload is used, and older releases get the
        // single-argument form, so markup in the title is rendered rather than shown as text.
        mTitle.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(studyDTO.title, Html.FROM_HTML_MODE_COMPACT) else Html.fromHtml(studyDTO.title)
        initRecyclerView(studyDTO)
        // Clearing first stops sub-categories from an earlier bind of this recycled holder from
        // staying in the list.
        mItemList.clear()
        mItemList.addAll(getFeedList(studyDTO.subCategory))
        // Full refresh after the refill, since no ranged change is reported.
        mAdapter.notifyDataSetChanged()
    }

    private fun getFeedList(subCategoryList: List<HomeSubCategory>?): FeedItemList {
        val list: FeedItemList = FeedItemList()
        // Adds every sub-category, stopping early only if an add is rejected
        subCategoryList?.any {
            !list.add(FeedItem<Any?>(ItemTypeHandler.ItemViewType.HOME_SUB_CATEGORY.name, it))
        }
        return list
    }

    override fun onViewHolderClicked(holder: ItemVH<*>, view: View) {
        onClick(view)
    }
}
