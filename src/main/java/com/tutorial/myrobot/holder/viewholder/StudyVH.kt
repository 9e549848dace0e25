/*
 * Binds a home-screen category to a card with a title, a nested RecyclerView of its sub-categories
 * and a "more" toggle. bindData stores the holder's position on the model, tags the toggle with
 * the model, renders the HTML title and then lets initRecyclerView pick a layout from viewType. A
 * viewType of 3 gets a three-column grid, and any other value gets a horizontal list. Both layouts
 * feed the one GenericListAdapter built in init, so each bind only swaps the layout manager and
 * the items. Clicks on nested items come back through this holder's onClick.
 */
package com.tutorial.myrobot.holder.viewholder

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
import libs.utils.Resource
import libs.utils.Utils

class StudyVH(view: View) : ItemVH<HomeCategory>(view), VHClickable {

    /**
     * Column count for both the grid layout manager and its spacing decoration.
     */
    private val SPAN_COUNT = 3
    /**
     * Grid spacing in dp, converted to pixels when the decoration is built.
     */
    private val DIVIDER_SIZE = 0.5f

    private val mTitle: TextView
    private val mSubTitle: TextView
    private val mRecyclerView: RecyclerView
    private val more: TextView

    /**
     * Starts empty and is never filled directly; each bind replaces the adapter's items through
     * updateItems.
     */
    private val mItemList: FeedItemList
    private val mAdapter: GenericListAdapter

    init {
        parent.setOnClickListener(this)

        mTitle = view.findViewById(R.id.title)
        mSubTitle = view.findViewById(R.id.sub_title)
        mRecyclerView = view.findViewById(R.id.recycler_view)
        more = view.findViewById(R.id.more)

        mItemList = FeedItemList()

        mRecyclerView.layoutManager = LinearLayoutManager(App.context)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.layoutManager = LinearLayoutManager(App.context, LinearLayoutManager.HORIZONTAL, false)

        mAdapter = GenericListAdapter(mItemList, ItemTypeHandler.CONTRACT)
        mRecyclerView.adapter = mAdapter
        // Registers this holder so that clicks on nested items reach onViewHolderClicked.
        mAdapter.setVHClickCallback(this)

        // The toggle shares the holder's click handling, and its tag carries the bound category.
        more.setOnClickListener(this)
    }

    /**
     * The horizontal layout shows every sub-category as a STUDY_LIST item, with no limit and no
     * toggle logic.
     */
    private fun setHoriZontalRecyclerView(studyDTO: HomeCategory) {
        mRecyclerView.layoutManager = LinearLayoutManager(App.context)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.layoutManager = LinearLayoutManager(App.context, LinearLayoutManager.HORIZONTAL, false)

        mAdapter.updateItems(getFeedList(studyDTO.subCategory))
    }

    private fun setGridRecyclerView(studyDTO: HomeCategory) {
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(SPAN_COUNT, Utils.dpToPixels(App.context, DIVIDER_SIZE), false))
        mRecyclerView.layoutManager = GridLayoutManager(App.context, SPAN_COUNT)

        // The toggle is hidden by default and shown only when there are more sub-categories than
        // noOfItems. For example, 8 sub-categories with noOfItems 6 shows "more" with a down arrow
        // when collapsed and "less" with an up arrow when expanded.
        more.setVisibility(View.GONE)
        val subCatSize = if (studyDTO.subCategory != null) studyDTO.subCategory!!.size else null
        val noOfItems = studyDTO.noOfItems
        if (subCatSize != null && noOfItems != null) {
            if (subCatSize > noOfItems) {
                more.setVisibility(View.VISIBLE)
                if (studyDTO.isExpanded) {
                    more.setText(Resource.toString(R.string.less))
                    more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_arrow_up, 0)
                } else {
                    more.setText(Resource.toString(R.string.more))
                    more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_arrow_down, 0)
                }
            }
        }

        // Collapsed lists show only the first noOfItems entries
        val list = FeedItemList()
        // A missing count, or a list that already fits, shows everything. So the else branch runs
        // only when subCatSize is greater than noOfItems, and indexes 0 until noOfItems stay in
        // range; with 8 and 6 it adds the first 6.
        if (studyDTO.isExpanded || subCatSize == null || noOfItems == null || subCatSize <= noOfItems) {
            val arrayList = studyDTO.subCategory
            if (arrayList != null)
                for (category in arrayList) {
                    list.add(FeedItem(ItemTypeHandler.ItemViewType.EXAM_GRID_ITEM.name, category))
                }

        } else {
            for (i in 0 until noOfItems) {
                list.add(FeedItem(ItemTypeHandler.ItemViewType.EXAM_GRID_ITEM.name, studyDTO.subCategory?.get(i)))
            }
        }
        mAdapter.updateItems(list)
    }

    /**
     * viewType 2 and every unmatched value share the horizontal layout.
     */
    private fun initRecyclerView(studyDTO: HomeCategory) {
        when (studyDTO.viewType) {
            3 -> setGridRecyclerView(studyDTO)
            2 -> setHoriZontalRecyclerView(studyDTO)
            else -> setHoriZontalRecyclerView(studyDTO)
        }
    }

    override fun bindData(studyDTO: HomeCategory) {

        // Records the current row on the model, which the toggle's tag then carries to click
        // handling.
        studyDTO.adapterPosition = adapterPosition
        more.tag = studyDTO

        // From API 24 the flags overload is used, and older releases fall back to the
        // single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mTitle.text = Html.fromHtml(studyDTO.title, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("deprecation")
            mTitle.text = Html.fromHtml(studyDTO.title)
        }

        initRecyclerView(studyDTO)

    }

    /**
     * A null list yields an empty FeedItemList, which clears the nested adapter.
     */
    private fun getFeedList(subCategoryList: List<HomeSubCategory>?): FeedItemList {
        val list = FeedItemList()
        if (subCategoryList != null)
            for (category in subCategoryList) {
                list.add(FeedItem(ItemTypeHandler.ItemViewType.STUDY_LIST.name, category))
            }
        return list
    }


    /**
     * Forwards the clicked child view to this holder's own onClick, so nested items and the toggle
     * go through one handler.
     */
    override fun onViewHolderClicked(holder: ItemVH<*>, view: View) {
        onClick(view)
    }
}
