/*
 * Binds one Papers group, such as those ExamPaperViewModel.getExamsFeedList builds, to a header
 * with a title and an icon above an inner RecyclerView whose items come from the Papers'
 * feedItemList. initRecyclerView runs on every bind because the holder is recycled: it resets the
 * "more" label, the icon and the decorations before choosing a layout from viewType. Inner item
 * clicks are routed back through this holder's onClick, the same listener the parent view and the
 * "more" label use.
 */
package com.tutorial.myrobot.exams.viewholder

import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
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
import libs.utils.Resource
import libs.utils.Utils

class ExamPaperVH(view: View) : ItemVH<Papers>(view), VHClickable {
    override fun onViewHolderClicked(holder: ItemVH<*>, view: View) {
        this@ExamPaperVH.onClick(view)
    }

    private val mTitle = view.findViewById<TextView>(R.id.title)
    private val more = view.findViewById<TextView>(R.id.more)
    private val mHeaderIcon: ImageView = view.findViewById(R.id.header_icon)
    private val mRecyclerView: RecyclerView = view.findViewById(R.id.recycler_view)

    /**
     * Three columns in the grid case, so for example six papers fill two rows.
     */
    private val SPAN_COUNT = 3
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
        mHeaderIcon.visibility = View.VISIBLE
        setGridRecyclerView()
        // Strips all decorations, the one just added included, so repeated binds never stack
        // spacing; the grid branch below adds back exactly one.
        while (mRecyclerView.itemDecorationCount > 0) mRecyclerView.removeItemDecorationAt(0)
        // view type 1 shows the papers as a horizontal list
        when (subject.viewType) {
            1 -> {
                // viewType 1 pairs the sample icon with a horizontal strip; any other value gets
                // the previous-year icon and the three-column grid.
                mHeaderIcon.background = Resource.toDrawable(R.drawable.sample_title_icon)
                setHoriZontalRecyclerView()
            }else -> {
                mHeaderIcon.background = Resource.toDrawable(R.drawable.pervious_yr_title_icon)
                setGridRecyclerView()
            }
        }


    }

    private fun setHoriZontalRecyclerView() {
        mRecyclerView.layoutManager = LinearLayoutManager(App.context)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.layoutManager = LinearLayoutManager(App.context, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun setGridRecyclerView() {
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(SPAN_COUNT, Utils.dpToPixels(App.context, DIVIDER_SIZE), false))
        mRecyclerView.layoutManager = GridLayoutManager(App.context, SPAN_COUNT)
    }
}
