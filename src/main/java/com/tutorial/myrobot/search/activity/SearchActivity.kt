/*
 * Runs the search screen: a query comes either from the typed text, via the search label, or from
 * one of eleven fixed category labels. Every path goes through getData, which shows the progress
 * bar and asks the ViewModel. The answer arrives through two observed LiveData streams that hide
 * the bar and then either refresh the list or show a snackbar. onCreate has to create the
 * ViewModel and the adapter before the observers and the onResume listeners use them. Click
 * handling is attached in onResume and removed in onPause.
 */
package com.tutorial.myrobot.search.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.MenuItem
import android.view.View

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.SearchKeyDTO
import com.tutorial.myrobot.holder.ItemTypeHandler
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.search.viewmodel.SearchViewModel

import kotlinx.android.synthetic.main.activity_search.*

import libs.analytics.firebase.FirebaseEventType
import libs.analytics.firebase.FirebaseScreenName
import libs.analytics.firebase.FirebaseUtil
import libs.recyclerview.FeedItemList
import libs.recyclerview.GenericListAdapter
import libs.recyclerview.ItemVH
import libs.recyclerview.interfaces.VHClickable
import libs.utils.Resource
import libs.utils.UIUtils

class SearchActivity : AppCompatActivity(), VHClickable, View.OnClickListener {

    /** Variable **/
    private lateinit var mAdapter: GenericListAdapter
    /**
     * Assigned in init(), which onCreate calls before setObserver and before any search can start.
     */
    private lateinit var mViewModel: SearchViewModel

    private fun initActionBar(title: String) {
        val actionBar = supportActionBar
        actionBar?.title = title
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // The up arrow is shown, and its press is routed to onOptionsItemSelected as
        // android.R.id.home.
        actionBar?.setHomeButtonEnabled(false)
        actionBar?.setDisplayUseLogoEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                // Returning true stops the superclass from handling the same press again.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        // The order matters: init creates the ViewModel that setObserver observes, and
        // initRecyclerViews creates the adapter that the result observer updates.
        init()
        initRecyclerViews()
        setObserver()
    }

    /* Initialization code */
    private fun init() {
        FirebaseUtil.logScreenEvent(this, FirebaseScreenName.SEARCH_SCREEN)
        // ViewModelProviders returns the same instance across configuration changes, so a search
        // in progress survives rotation.
        mViewModel = ViewModelProviders.of(this)[SearchViewModel::class.java]
        initActionBar(Resource.toString(R.string.search_menu_title))
    }

    /* RecyclerView Initialization */
    private fun initRecyclerViews() {
        mAdapter = GenericListAdapter(FeedItemList(), ItemTypeHandler.CONTRACT)
        recycler_view?.layoutManager = LinearLayoutManager(this)
        recycler_view?.itemAnimator = DefaultItemAnimator()
        // Replaces the layout manager set two lines above, so the list ends up vertical and not
        // reversed.
        recycler_view.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_view?.adapter = mAdapter
        txt_search.setOnClickListener {
            onSearch()
        }
    }

    private fun onSearch() {
        // The full text is passed unchanged, so an empty field still sends a request.
        UIUtils.hideKeyboard(this, recycler_view)
        getData(et_search.text.toString())
    }

    private fun getData(searchKey: String) {
        // Only the two observers hide the bar again, one for results and one for errors.
        showProgressBar(true)
        mViewModel.getSearchKeyData(searchKey)
    }

    private fun setObserver() {
        mViewModel.searchKeyResponse.observe(this, object : Observer<SearchKeyDTO?> {
            override fun onChanged(searchKeyDTO: SearchKeyDTO?) {
                updateViews(searchKeyDTO)
            }
        })
        // Observed with the same lifecycle owner as the results, so errors are delivered only
        // while the screen is started.
        mViewModel.onError()?.observe(this, object : Observer<ErrorModel?> {
            override fun onChanged(errorModel: ErrorModel?) {
                showProgressBar(false)
                UIUtils.snack(recycler_view, errorModel?.errorMessage)
            }
        })
    }

    private fun showProgressBar(isShow: Boolean) {
        if (isShow) pbar.visibility = View.VISIBLE
        else pbar.visibility = View.GONE
    }

    private fun updateViews(searhKeyDTO: SearchKeyDTO?) {
        showProgressBar(false)
        // A null DTO or a status that is not true both take the else branch, which clears the
        // list.
        if (searhKeyDTO?.status == true) {
            if (!searhKeyDTO.result.isNullOrEmpty()) {
                // The list comes from the ViewModel's feed conversion, not from result directly.
                mAdapter.updateItems(mViewModel.getSearchKeyFeedList())
            } else {
                // An empty FeedItemList clears any previous results before the message is shown.
                mAdapter.updateItems(FeedItemList())
                UIUtils.snack(recycler_view, Resource.toString(R.string.no_result_found))
            }
        } else {
            mAdapter.updateItems(FeedItemList())
            UIUtils.snack(recycler_view, Resource.toString(R.string.no_result_found))
        }
    }

    override fun onViewHolderClicked(holder: ItemVH<*>?, view: View?) {
        // The clicked view's tag carries the item's data. Only SearchKey tags act, and every other
        // tag is ignored.
        val dto = view?.tag
        when (dto) {
            is SearchKeyDTO.SearchKey -> {
                val bundle = Bundle()
                // Stored as a Serializable under a literal key, so any reader has to use this
                // exact string.
                bundle.putSerializable("search_key_dto", dto)
                AppNavigator.navigate(this@SearchActivity,
                    "search_result", bundle)

                // The event name joins the enum name with the keyword. For example, the keyword
                // "algebra" gives SEARCH_KEY_ITEM_algebra.
                FirebaseUtil.logEvent(
                    FirebaseEventType.SEARCH_KEY_ITEM.name + "_" + dto.keyword,
                    Bundle()
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clicks are handled only between onResume and onPause, and each callback is cleared again
        // in onPause.
        mAdapter.setVHClickCallback(this)
        txt_cat1.setOnClickListener(this)
        txt_cat2.setOnClickListener(this)
        txt_cat3.setOnClickListener(this)
        txt_cat4.setOnClickListener(this)
        txt_cat5.setOnClickListener(this)
        txt_cat6.setOnClickListener(this)
        txt_cat7.setOnClickListener(this)
        txt_cat8.setOnClickListener(this)
        txt_cat9.setOnClickListener(this)
        txt_cat10.setOnClickListener(this)
        txt_cat11.setOnClickListener(this)

    }

    override fun onPause() {
        super.onPause()
        // Clearing the callback stops the adapter from holding this activity while it is paused.
        mAdapter.setVHClickCallback(null)
        txt_cat1.setOnClickListener(null)
        txt_cat2.setOnClickListener(null)
        txt_cat3.setOnClickListener(null)
        txt_cat4.setOnClickListener(null)
        txt_cat5.setOnClickListener(null)
        txt_cat6.setOnClickListener(null)
        txt_cat7.setOnClickListener(null)
        txt_cat8.setOnClickListener(null)
        txt_cat9.setOnClickListener(null)
        txt_cat10.setOnClickListener(null)
        txt_cat11.setOnClickListener(null)
    }

    override fun onClick(view: View?) {
        // Each category label sends a fixed term. For example, txt_cat9 searches "interest".
        // Unlike the typed search, this path does not hide the keyboard.
        when (view?.id) {
            R.id.txt_cat1 -> {
                getData("real number")
            }
            R.id.txt_cat2 -> {
                getData("polynomial")
            }
            R.id.txt_cat3 -> {
                getData("variations")
            }
            R.id.txt_cat4 -> {
                getData("magnet")
            }
            R.id.txt_cat5 -> {
                getData("triangle")
            }
            R.id.txt_cat6 -> {
                getData("electric")
            }
            R.id.txt_cat7 -> {
                getData("algebra")
            }
            R.id.txt_cat8 -> {
                getData("fraction")
            }
            R.id.txt_cat9 -> {
                getData("interest")
            }
            R.id.txt_cat10 -> {
                getData("trigonometric")
            }
            R.id.txt_cat11 -> {
                getData("set")
            }
        }
    }

}
