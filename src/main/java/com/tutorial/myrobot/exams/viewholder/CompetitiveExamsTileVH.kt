/*
 * Shows a titled group of papers as a nested list. bindData puts the Papers title in the header
 * and picks a layout for the inner RecyclerView from viewType. It then hands the Papers' own
 * feedItemList to a GenericListAdapter that is built once and reused across binds. Clicks on inner
 * items, on the "more" label and on the parent view all reach this holder's onClick, and "more" is
 * tagged with the bound Papers.
 */
package com.tutorial.myrobot.exams.viewholder

import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.global.App
import com.tutorial.myrobot.holder.ItemTypeHandler
import com.tutorial.myrobot.home.model.Papers
import com.tutorial.myrobot.view.decoration.GridSpacingItemDecoration

import libs.recyclerview.FeedItemList
import libs.recyclerview.GenericListAdapter
import libs.recyclerview.ItemVH
import libs.recyclerview.interfaces.VHClickable
import libs.utils.Utils

class CompetitiveExamsTileVH(view: View) : ItemVH<Papers>(view), VHClickable {
    override fun onViewHolderClicked(holder: ItemVH<*>, view: View) {
        this@CompetitiveExamsTileVH.onClick(view)
    }

    private val mTitle = view.findViewById<TextView>(R.id.title)
    private val more = view.findViewById<TextView>(R.id.more)
    private val mRecyclerView: RecyclerView = view.findViewById(R.id.recycler_view)

    /**
     * One column, so the grid case lays the items out as a single vertical stack.
     */
    private val SPAN_COUNT = 1
    private val DIVIDER_SIZE = 0.5f


    private val mItemList: FeedItemList = FeedItemList()
    private val mAdapter = GenericListAdapter(mItemList, ItemTypeHandler.CONTRACT)

    init {
        parent.setOnClickListener(this)
        mRecyclerView.adapter = mAdapter
        mAdapter.setVHClickCallback(this)

        more.setOnClickListener(this)
    }

    override fun bindData(subject: Papers) {
        more.tag = subject
        mTitle.text = subject.title
        initRecyclerView(subject)
        mAdapter.updateItems(subject.feedItemList)
    }

    private fun initRecyclerView(subject: Papers) {
        more.visibility = View.GONE

        setGridRecyclerView()
        // Clears every decoration, including the one setGridRecyclerView just added, so a recycled
        // holder ends with exactly one spacing decoration in the grid case and none in the
        // horizontal case.
        while (mRecyclerView.itemDecorationCount > 0) mRecyclerView.removeItemDecorationAt(0)
        // view type 1 shows the papers as a horizontal list
        when (subject.viewType) {
            1 -> {
                setHoriZontalRecyclerView()
            }
            else -> setGridRecyclerView()
        }


    }

    private fun setHoriZontalRecyclerView() {
        mRecyclerView.layoutManager = LinearLayoutManager(App.context)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        // This second assignment is the one that stays, leaving a horizontal, non-reversed list.
        mRecyclerView.layoutManager = LinearLayoutManager(App.context, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun setGridRecyclerView() {
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(SPAN_COUNT, Utils.dpToPixels(App.context, DIVIDER_SIZE), false))
        mRecyclerView.layoutManager = GridLayoutManager(App.context, SPAN_COUNT)
    }
}
