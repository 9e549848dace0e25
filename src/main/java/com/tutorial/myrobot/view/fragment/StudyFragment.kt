/*
 * Shows a vertical list of study items loaded through the shared RobotViewModel and routes taps on
 * them to the next screen. onViewCreated builds the list and adapter, wires the RecyclerView,
 * registers the observers, then asks the view model to fetch only when it holds no study data. The
 * response observer refills the list or reports that nothing was found. The error observer reacts
 * only to errors carrying a StudyResponse. The host activity receives progress, title and error
 * calls between onAttach and onDetach when it implements FragmentCallBackListener.
 */
package com.tutorial.myrobot.view.fragment

import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import com.myairtelapp.ola.viewmodels.RobotViewModel
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.interfaces.FragmentCallBackListener
import com.tutorial.myrobot.data.model.StudyResponse
import com.tutorial.myrobot.holder.ItemTypeHandler
import com.tutorial.myrobot.home.model.HomeSubCategory
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.view.RecyclerViewFragment

import libs.analytics.firebase.FirebaseEventType
import libs.analytics.firebase.FirebaseScreenName
import libs.analytics.firebase.FirebaseUtil
import libs.recyclerview.FeedItemList
import libs.recyclerview.GenericListAdapter
import libs.recyclerview.ItemVH
import libs.recyclerview.interfaces.VHClickable
import libs.utils.Resource

class StudyFragment : RecyclerViewFragment<RobotViewModel>(), VHClickable {

    /**
     * Null when the host does not implement FragmentCallBackListener or after onDetach, so every
     * call through it is null-safe.
     */
    private var mCallBack: FragmentCallBackListener? = null
    private lateinit var mItemList: FeedItemList
    private lateinit var mAdapter: GenericListAdapter
    private var linearLayoutManager: LinearLayoutManager? = null

    companion object {
        private val TAG = StudyFragment::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        (activity as AppCompatActivity).supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_study, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        // initVariables must run first, because initViews hands mAdapter to the RecyclerView and
        // the observer writes into mItemList, and both are lateinit.
        initVariables();
        initViews();
        setObserver()
        getData()
    }

    private fun initVariables() {
        mItemList = FeedItemList()
        mAdapter = GenericListAdapter(mItemList, ItemTypeHandler.CONTRACT)
    }

    private fun initViews() {
        mCallBack?.setActionBarTitle(Resource.toString(R.string.app_name))
        mCallBack?.hideFooter()
        view!!.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager =
                LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.recycler_view)?.itemAnimator =
                DefaultItemAnimator()
        // This manager replaces the one set a few lines above, so the one kept in
        // linearLayoutManager is the one in effect.
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                linearLayoutManager
        view!!.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = mAdapter
        FirebaseUtil.logScreenEvent(activity, FirebaseScreenName.STUDY_SCREEN)
    }

    private fun setObserver() {
        viewModel.onStudyResponse()?.observe(this, Observer { studyResponse ->
            mCallBack?.onResponseComplete()
            mCallBack?.hideProgressBar()
            // Availability is read from the view model rather than from the emitted response. When
            // it is true, the list is replaced wholesale and notifyDataSetChanged redraws every
            // row.
            if (viewModel.isStudyDataAvailable() == true) {
                mItemList.clear()
                mItemList.addAll(viewModel.getStudyFeedList(studyResponse?.result))
                mAdapter.notifyDataSetChanged()
            } else {
                mCallBack?.onError(Resource.toString(R.string.no_result_found))
            }

        })

        // The type check limits this observer to errors whose dataObject is a StudyResponse, so
        // other error payloads on the same stream are ignored here.
        viewModel.onError()?.observe(this, Observer { errorModel ->
            if (errorModel?.dataObject is StudyResponse) {
                Log.d(TAG, errorModel.errorMessage)
                mCallBack?.onError(Resource.toString(R.string.something_went_wrong_please_try))
            }

        })
    }

    private fun getData() {
        // Skips the fetch and the progress bar when the view model already holds study data.
        if (!viewModel.isStudyDataAvailable()) {
            mCallBack?.showProgressBar()
            viewModel.getStudyData()
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentCallBackListener)
            mCallBack = context
    }

    override fun onDetach() {
        super.onDetach()
        mCallBack = null
    }

    override fun onViewHolderClicked(holder: ItemVH<*>?, view: View?) {
        val tag = view?.tag
        if (tag is HomeSubCategory && tag.id != null) {
            // Item 201 opens a named destination and skips all the view model updates below.
            if (tag.id == 201)
                AppNavigator.navigate(activity!!, "indo_islamic_notes")
            else {
                // Class name, id and type are stored and the subject and exam data cleared before
                // navigating, so the subject screen starts from this item. The !! on type throws
                // if the item has no type.
                setToolbarTitle(tag)
                viewModel.updateClassID(tag.id!!)
                viewModel.updateClassType(tag.type!!)
                viewModel.clearSubjectData()
                viewModel.clearExamListData()
                AppNavigator.navigate(
                        activity!!,
                        R.id.action_studyFragment_to_subjectFragment,
                        "SubjectFragment",
                        true
                )
                // The event name is the STUDY_ITEM name, an underscore and the item title, for
                // example STUDY_ITEM_Maths.
                FirebaseUtil.logEvent(
                        FirebaseEventType.STUDY_ITEM.name + "_" + tag.title,
                        Bundle()
                )
            }

        }
    }

    private fun setToolbarTitle(tag: HomeSubCategory) {
        // For type 1 with title "5", the result is the _class string, a space and "5". Type 2
        // joins title and subTitle with a space. Other types give the title followed by a trailing
        // space.
        val className =
            when (tag.type) {
                1 -> {
                    Resource.toString(R.string._class) + Resource.toString(R.string.single_space) + tag.title
                }
                2 -> {
                    tag.title + Resource.toString(R.string.single_space) + tag.subTitle
                }
                else -> tag.title + Resource.toString(R.string.single_space)
            }

        viewModel.updateClassName(className)
    }

    override fun onResume() {
        super.onResume()
        // Registered in onResume and cleared in onPause, so row clicks reach this fragment only
        // while it is resumed.
        mAdapter.setVHClickCallback(this)
    }

    override fun onPause() {
        super.onPause()
        mAdapter.setVHClickCallback(null)
    }
}
