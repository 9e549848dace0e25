/*
 * Lists a chapter's NCERT items in a RecyclerView, driven by an NCERTViewModel shared at activity
 * scope. When its view is created, it builds the adapter, settles where the chapter data comes
 * from, attaches observers for course type, response and errors, and only then asks the view model
 * to fetch. Responses refill the adapter from the view model's feed list, while errors hide the
 * progress bar and show a snackbar. Row taps are forwarded to the host's DownloadCallBackListener,
 * and only while the fragment is resumed.
 */
package com.tutorial.myrobot.ncert.fragment

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.myairtelapp.ola.viewmodels.RobotViewModel
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.interfaces.DownloadCallBackListener
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.NCERTDTO
import com.tutorial.myrobot.holder.ItemTypeHandler
import com.tutorial.myrobot.ncert.activity.NCERTActivity
import com.tutorial.myrobot.ncert.viewmodel.NCERTViewModel

import kotlinx.android.synthetic.main.fragment_ncert.*

import libs.analytics.firebase.FirebaseScreenName
import libs.analytics.firebase.FirebaseUtil
import libs.recyclerview.FeedItemList
import libs.recyclerview.GenericListAdapter
import libs.recyclerview.ItemVH
import libs.recyclerview.interfaces.VHClickable
import libs.utils.Resource
import libs.utils.UIUtils

class NCERTFragment : Fragment(), VHClickable {

    private lateinit var mItemList: FeedItemList
    private lateinit var mViewModel: NCERTViewModel
    private lateinit var mAdapter: GenericListAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Stays null when the host does not implement DownloadCallBackListener, and row taps then do
     * nothing.
     */
    private var mCallBack: DownloadCallBackListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ncert, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: the observers need mViewModel and the replaced ncertResponse from
        // initVariables, and they are attached before getData so that its result is observed.
        initVariables()
        initViews()
        setObserver()
        getData()
    }

    private fun initVariables() {
        mItemList = FeedItemList()
        mAdapter = GenericListAdapter(mItemList, ItemTypeHandler.CONTRACT)
        // Activity scope means NCERTActivity and this fragment read and write the same view model.
        mViewModel = ViewModelProviders.of(activity!!).get(NCERTViewModel::class.java)
        // In the study home, the chapter and course type are the ones SubjectFragment and
        // ChapterFragment set in its RobotViewModel, and an earlier chapter's answer is dropped.
        if (activity !is NCERTActivity) {
            val robotViewModel = ViewModelProviders.of(activity!!).get(RobotViewModel::class.java)
            // A fresh LiveData carries no value, so the new observer starts empty until this fetch
            // answers.
            mViewModel.ncertResponse = MutableLiveData()
            mViewModel.setBundleData(Bundle().apply {
                putString(Constants.Keys.CHAPTER_ID, robotViewModel.chapterID.toString())
                putString("course_type", robotViewModel.mConfigData.value?.ncertCourseType)
            })
        }
    }

    private fun initViews() {
        FirebaseUtil.logScreenEvent(activity, FirebaseScreenName.NCERT_SCREEN)

        recycler_view?.layoutManager = LinearLayoutManager(activity)
        recycler_view?.itemAnimator = DefaultItemAnimator()
        // This vertical, non-reversed manager replaces the one set two lines above and is the one
        // kept in the field.
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recycler_view.layoutManager = linearLayoutManager
        recycler_view?.adapter = mAdapter
    }

    private fun updateCourseType(courseType: String?) {
        // Case-insensitive substring match against the course_content string: a match shows
        // txtNote, while a null course type or no match shows txtQA.
        if (courseType?.toLowerCase()?.contains(Resource.toString(R.string.course_content).toLowerCase()) == true) {
            txtNote.visibility = View.VISIBLE
        } else {
            txtQA.visibility = View.VISIBLE
        }

    }

    private fun setObserver() {
        mViewModel.courseType.observe(this, Observer<String> { updateCourseType(it) })
        mViewModel.ncertResponse.observe(this, Observer<NCERTDTO> { updateViews(it) })
        // onError() may return null, and in that case no error observer is attached.
        mViewModel.onError()?.observe(this, Observer<ErrorModel> {
            showProgressBar(false)
            UIUtils.snack(recycler_view, it?.errorMessage)

        })
    }

    private fun getData() {
        showProgressBar(true)
        mViewModel.fetchNCERTData()
    }

    private fun showProgressBar(isShow: Boolean) {
        if (isShow) {
            pbar.visibility = View.VISIBLE
        } else {
            pbar.visibility = View.GONE
        }
    }

    private fun updateViews(data: NCERTDTO?) {
        showProgressBar(false)
        // A null response or an empty ncertResult shows a snackbar and leaves the current list as
        // it is.
        if (data?.ncertResult.isNullOrEmpty()) {
            UIUtils.snack(recycler_view, Resource.toString(R.string.no_result_found))
        } else {
            // Items come from the view model's own feed list rather than straight from data.
            mAdapter.updateItems(mViewModel.getNCERTFeedList())
        }
    }

    // handle click of list item
    override fun onViewHolderClicked(holder: ItemVH<*>?, view: View?) {
        val id = view?.id
        val data = view?.tag
        // A tap counts only on the question view or the row, and only if the view's tag holds an
        // NCERT item.
        when {
            (id == R.id.viewQuestion || id == R.id.llyRow)
                    && data is NCERTDTO.NCERT -> {
                mCallBack?.download(data)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Clicks reach this fragment only between onResume and onPause; while it is paused, the
        // adapter has no callback.
        mAdapter.setVHClickCallback(this)
    }

    override fun onPause() {
        super.onPause()
        mAdapter.setVHClickCallback(null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DownloadCallBackListener) {
            mCallBack = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        mCallBack = null
    }
}
