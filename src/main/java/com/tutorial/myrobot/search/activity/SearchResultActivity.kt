/*
 * Shows the search results for a keyword whose details arrive in the launching intent's extras.
 * onCreate gets a SearchViewModel, sets up a RecyclerView backed by a GenericListAdapter,
 * subscribes to the view model's LiveData and then starts the load. Three observers carry the
 * outcome back: results replace the adapter items, the search key becomes the action bar title,
 * and errors hide the progress bar and show a snackbar. Tapping a result opens TopicActivity with
 * the topic id read from the tapped view's tag, and that click callback is registered only between
 * onResume and onPause.
 */
package com.tutorial.myrobot.search.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.MenuItem
import android.view.View

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.SearchKeyDTO
import com.tutorial.myrobot.data.model.SearchResultCategoryDTO
import com.tutorial.myrobot.data.model.SearchResultDTO
import com.tutorial.myrobot.holder.ItemTypeHandler
import com.tutorial.myrobot.search.viewmodel.SearchViewModel
import com.tutorial.myrobot.view.activity.TopicActivity

import kotlinx.android.synthetic.main.activity_search_result.*

import libs.analytics.firebase.FirebaseEventType
import libs.analytics.firebase.FirebaseScreenName
import libs.analytics.firebase.FirebaseUtil
import libs.recyclerview.FeedItemList
import libs.recyclerview.GenericListAdapter
import libs.recyclerview.ItemVH
import libs.recyclerview.interfaces.VHClickable
import libs.utils.Resource
import libs.utils.UIUtils

class SearchResultActivity : AppCompatActivity(),
    VHClickable {

    private lateinit var mItemList: FeedItemList
    private lateinit var mViewModel: SearchViewModel
    private lateinit var mAdapter: GenericListAdapter

    /**
     * The order matters: init must create mViewModel before setObserver and getData use it, and
     * initRecyclerViews must create mAdapter before any result reaches updateViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result)
        init()
        initRecyclerViews()
        setObserver()
        getData()
    }

    /**
     * Initial Setup
     */
    private fun init() {
        FirebaseUtil.logScreenEvent(this, FirebaseScreenName.SEARCH_RESULT_SCREEN)
        // ViewModelProviders.of(this) returns the same SearchViewModel across configuration
        // changes, so the launch extras are handed to it again on each onCreate.
        mViewModel = ViewModelProviders.of(this)
            .get(SearchViewModel::class.java)

        // intent.extras can be null when the activity is started without extras; the view model
        // receives it as is.
        mViewModel.setBundleData(intent.extras)
    }

    private fun initRecyclerViews() {
        // The adapter starts with an empty FeedItemList, and updateViews replaces its contents
        // once data arrives.
        mAdapter = GenericListAdapter(FeedItemList(),
            ItemTypeHandler.CONTRACT
        )
        recycler_view?.let {
            it.layoutManager = LinearLayoutManager(this)
        }

        recycler_view?.let {
            it.itemAnimator = DefaultItemAnimator()
        }

        recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_view?.let {
            it.adapter = mAdapter
        }
    }

    private fun setObserver() {
        // These observers are tied to this activity's lifecycle, so LiveData delivers values only
        // while it is at least started and drops them on destroy.
        mViewModel.searchResultResponse.observe(this, Observer<SearchResultDTO> {
            updateViews(it)
        })
        mViewModel.searchKey.observe(this, Observer<SearchKeyDTO.SearchKey> {
            initActionBar(it?.keyword)
        })
        // onError() is nullable, so when it returns null no error observer is attached.
        mViewModel.onError()?.observe(this, Observer<ErrorModel> {
            showProgressBar(false)
            UIUtils.snack(recycler_view, it?.errorMessage)
        })
    }

    private fun getData() {
        showProgressBar(true)
        mViewModel.getSearchResultData()
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    private fun showProgressBar(isShow: Boolean) {
        if (isShow) {
            pbar.visibility = View.VISIBLE
        } else {
            pbar.visibility = View.GONE
        }
    }

    private fun updateViews(searchResultDTO: SearchResultDTO?) {
        showProgressBar(false)
        // A null DTO, a null list and an empty list all take this branch: the adapter is cleared
        // so results from an earlier emission do not stay on screen, and a "no result found"
        // snackbar is shown.
        if (null == searchResultDTO || searchResultDTO.searchResult.isNullOrEmpty()) {
            mAdapter.updateItems(FeedItemList())
            UIUtils.snack(recycler_view, Resource.toString(R.string.no_result_found))
            return
        }
        // The rows come from the view model's feed list, not from the DTO passed in.
        mAdapter.updateItems(mViewModel.getSearchResultFeedList())
    }

    override fun onViewHolderClicked(holder: ItemVH<*>, view: View?) {
        view?.let {
            // A row tap, or a toggle tap whose tag is an Int, is treated as opening a topic; for
            // example, a tag of 42 starts TopicActivity with TOPIC_ID set to 42, and the analytics
            // event is logged with an empty Bundle.
            if (it.id == R.id.row || (it.id == R.id.mToggle && null != it.tag && it.tag is Int)) {
                val id = it.tag as Int
                Intent(this, TopicActivity::class.java).apply {
                    putExtra(Constants.Keys.TOPIC_ID, id)
                    startActivity(this)
                }
                FirebaseUtil.logEvent(FirebaseEventType.SEARCH_RESULT_ITEM, Bundle())
            }
        }
    }

    private fun onItemExpandCollapse(view: View?) {
        if (view == null || null == view.tag || view.tag !is Int
            ||
            null == view.getTag(R.id.group_id) || view.getTag(R.id.group_id) !is Int
        )
            return

        val position = view.getTag(R.id.group_id) as Int
        val item = view.tag as Int
        val bindingObject: MutableMap.MutableEntry<SearchResultCategoryDTO, ArrayList<SearchResultDTO.SearchResult>>? =
            mItemList.get(position).bindingData as MutableMap.MutableEntry<SearchResultCategoryDTO, ArrayList<SearchResultDTO.SearchResult>>
        bindingObject?.let {
            if (it.value[item].isExpanded == true) {
                for (i in 0 until it.value.size) {
                    if (it.value[item].isExpanded == false) {

                    }
                }
            } else {
                for (i in 0 until it.value.size) {
                    it.value[item].isExpanded = (item == i)
                }
            }
            it.value[2].isExpanded = false
            mAdapter.updateItems(mItemList)
        }
    }

    /**
     * The keyword becomes the title, and the up arrow shown here is handled in
     * onOptionsItemSelected.
     */
    private fun initActionBar(title: String?) {
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is treated as back, so it returns to the previous screen.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The adapter reports clicks only while this activity is in the foreground; onPause clears
        // the callback, so the adapter holds no reference to the paused activity.
        mAdapter.setVHClickCallback(this)
    }

    override fun onPause() {
        super.onPause()
        mAdapter.setVHClickCallback(null)
    }
}
