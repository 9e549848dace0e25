/*
 * Shows one category of search results. The entry key supplies a header of class and subject
 * names, and the entry value, a list of results, fills a vertical nested RecyclerView. The nested
 * GenericListAdapter picks item holders through ItemTypeHandler.CONTRACT and reports clicks back
 * to this holder. This holder marks the clicked view with its own group position and passes it on
 * through onClick.
 */
package com.tutorial.myrobot.holder.viewholder

import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.model.SearchResultCategoryDTO
import com.tutorial.myrobot.data.model.SearchResultDTO
import com.tutorial.myrobot.global.App
import com.tutorial.myrobot.holder.ItemTypeHandler
import java.util.ArrayList
import libs.recyclerview.FeedItem
import libs.recyclerview.FeedItemList
import libs.recyclerview.GenericListAdapter
import libs.recyclerview.ItemVH
import libs.recyclerview.interfaces.VHClickable

class SearchResultVH(view: View) : ItemVH<MutableMap.MutableEntry<SearchResultCategoryDTO, ArrayList<SearchResultDTO.SearchResult>>>(view), VHClickable {


    private val mTopicName: TextView
    private val mRecyclerView: RecyclerView
    private val mItemList: FeedItemList
    private val mAdapter: GenericListAdapter

    init {
        mTopicName = view.findViewById<TextView>(R.id.topicName)
        mRecyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        mItemList = FeedItemList()
        mRecyclerView.layoutManager = LinearLayoutManager(App.context)
        mRecyclerView.itemAnimator = DefaultItemAnimator()

        mRecyclerView.layoutManager = LinearLayoutManager(App.context, LinearLayoutManager.VERTICAL, false)
        mAdapter = GenericListAdapter(mItemList, ItemTypeHandler.CONTRACT)
        mRecyclerView.adapter = mAdapter
        mAdapter.setVHClickCallback(this)

    }

    override fun bindData(searchResult: MutableMap.MutableEntry<SearchResultCategoryDTO, ArrayList<SearchResultDTO.SearchResult>>) {
        mTopicName.text = searchResult.key.className + " " + searchResult.key.subjectName
        // The list is cleared and refilled in place because the adapter was built around this same
        // instance. notifyDataSetChanged then redraws every inner row.
        mItemList.clear()
        mItemList.addAll(getSearchResultListFeedList(searchResult.value))
        mAdapter.notifyDataSetChanged()
    }

    private fun getSearchResultListFeedList(searchResultList: ArrayList<SearchResultDTO.SearchResult>): FeedItemList {

        val list = FeedItemList()
        for (item in searchResultList) {
            // Each result is wrapped with the SEARCH_RESULT_LIST type name. If add reports false,
            // the remaining results are dropped.
            if (!list.add(FeedItem(ItemTypeHandler.ItemViewType.SEARCH_RESULT_LIST.name, item)))
                break
        }

        return list
    }

    override fun onViewHolderClicked(holder: ItemVH<*>, view: View?) {

        // Tags the clicked inner view with this category's adapter position under group_id, so
        // whoever handles the outer click can tell which category the result came from.
        view?.setTag(R.id.group_id,adapterPosition)

        this.onClick(view)

    }

}
