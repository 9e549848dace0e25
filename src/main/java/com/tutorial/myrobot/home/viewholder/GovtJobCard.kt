/*
 * Shows up to six government jobs as a two-column grid inside one card of a list. init wires a
 * nested RecyclerView to a GenericListAdapter and registers this card both for its own clicks and
 * for clicks on the inner rows. Each bindData first resets the nested list to a grid and drops any
 * old decorations. It then hands the adapter a freshly built item list.
 */
package com.tutorial.myrobot.home.viewholder

import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.tutorial.myrobot.R
import com.tutorial.myrobot.global.App
import com.tutorial.myrobot.holder.ItemTypeHandler
import com.tutorial.myrobot.home.model.GovtJobsExam
import com.tutorial.myrobot.home.model.GovtJobsResponse
import com.tutorial.myrobot.view.decoration.GridSpacingItemDecoration

import libs.recyclerview.FeedItem
import libs.recyclerview.FeedItemList
import libs.recyclerview.GenericListAdapter
import libs.recyclerview.ItemVH
import libs.recyclerview.interfaces.VHClickable
import libs.utils.Utils

class GovtJobCard(view: View) : ItemVH<GovtJobsResponse>(view), VHClickable {
    private val mRecyclerView: RecyclerView
    private val SPAN_COUNT = 2
    private val DIVIDER_SIZE = 0.5F
    private val mItemList: FeedItemList
    private val mAdapter: GenericListAdapter

    init {
        parent.setOnClickListener(this)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        mItemList = FeedItemList()
        mRecyclerView.layoutManager = LinearLayoutManager(App.context)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        // This horizontal manager replaces the one set just above, and bindData later swaps in a
        // grid manager, so the card only shows as a grid once bound.
        mRecyclerView.layoutManager = LinearLayoutManager(App.context, LinearLayoutManager.HORIZONTAL,
                false)
        mAdapter = GenericListAdapter(mItemList, ItemTypeHandler.CONTRACT)
        mRecyclerView.adapter = mAdapter
        mAdapter.setVHClickCallback(this)
    }

    private fun setHoriZontalRecyclerView() {
        mRecyclerView.layoutManager = LinearLayoutManager(App.context)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.layoutManager = LinearLayoutManager(App.context, LinearLayoutManager.HORIZONTAL,
                false)
    }

    private fun setGridRecyclerView() {
        // The 0.5 dp divider is converted to pixels for the screen density before the decoration
        // receives it.
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(SPAN_COUNT, Utils.dpToPixels(App.context,
                DIVIDER_SIZE), false))
        mRecyclerView.layoutManager = GridLayoutManager(App.context, SPAN_COUNT)
    }

    private fun initRecyclerView(studyDTO: GovtJobsResponse) {
        // Clearing every decoration first keeps rebinds of a recycled card from stacking one more
        // spacing decoration on each bind, which would widen the gaps each time.
        while (mRecyclerView.itemDecorationCount > 0) mRecyclerView.removeItemDecorationAt(0)
        setGridRecyclerView()
    }

    override fun bindData(dataObject: GovtJobsResponse) {
        initRecyclerView(dataObject)
        mAdapter.updateItems(getFeedList(dataObject.govtJobs))
    }

    private fun getFeedList(govtJobsList: List<GovtJobsExam>?): FeedItemList {
        val list = FeedItemList()
        // At most six entries are built, one per job in the list. A null list gives no entries,
        // and items past the sixth are dropped.
        for (i in 0 until minOf(6, govtJobsList?.size ?: 0)) {
            list.add(FeedItem<Any>(ItemTypeHandler.ItemViewType.GOVT_JOBS_LIST.name, govtJobsList?.get(i)))
        }
        return list
    }

    override fun onViewHolderClicked(holder: ItemVH<*>, view: View) {
        // Clicks on inner rows are passed to this card's own onClick along with the clicked view.
        onClick(view)
    }
}
