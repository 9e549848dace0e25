/*
 * Lists the "Study Material" feed of GovtJobsViewModel and lets the user expand groups or open the
 * Q&A screen for an item. onViewCreated attaches observers to studyMaterialFeedList and to the
 * error stream, then shows the progress bar and requests data for courseType. Either the feed
 * observer or the error observer clears the progress bar. A tap is handled by the class of the row
 * view's tag.
 */
package com.tutorial.myrobot.govtjobs.fragments

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.govtjobs.model.StudyMaterialData
import com.tutorial.myrobot.govtjobs.model.SubCategory
import com.tutorial.myrobot.govtjobs.model.SubCategoryItem
import com.tutorial.myrobot.govtjobs.viewmodel.GovtJobsViewModel
import com.tutorial.myrobot.home.model.ExamName
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.view.RecyclerViewFragment
import libs.recyclerview.FeedItemList
import libs.recyclerview.ItemVH
import libs.utils.Resource
import libs.utils.UIUtils

class GJStudyMaterialFragment: RecyclerViewFragment<GovtJobsViewModel>() {

    companion object {
        /**
         * Passed as the key to getData, expandCollapseItem and getFeedList, which ties all three
         * to this one feed.
         */
        const val courseType = "Study Material"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered first, with this fragment as their lifecycle owner, and
        // only then is the load started.
        setObserver()
        getData()
    }

    override fun onViewHolderClicked(holder: ItemVH<*>?, view: View?) {
        val data = view?.tag

        // Any other tag type, or no tag at all, falls through with no effect.
        when (data) {
            is StudyMaterialData -> {
                // The toggle is skipped when dataList is null or empty, yet the adapter is still
                // reloaded from the view model.
                if (!data.dataList.isNullOrEmpty()) {
                    viewModel.expandCollapseItem(data.expandPosition, courseType)
                }
                adapter.updateItems(viewModel.getFeedList(courseType))
            }

            is SubCategory -> {
                // SubCategory and SubCategoryItem take the same route, and a missing name or path
                // becomes the string "null".
                navigate(data?.name.toString(), data?.path.toString())
            }

            is SubCategoryItem -> {
                navigate(data?.name.toString(), data?.path.toString())
            }
        }
    }

    private fun navigate(title: String, path: String) {
        val examName = ExamName()
        examName.examTitle = title
        examName.url = path
        val bundle = Bundle()
        bundle.putSerializable(Constants.Keys.KEY_EXAM_NAME, examName)
        // The screen is opened only while the fragment is attached to an activity.
        activity?.let { AppNavigator.navigate(it, "qa_view", bundle) }
    }

    private fun setObserver() {
        viewModel.studyMaterialFeedList.observe(this, Observer<FeedItemList> { response ->
            updateViews(response)
        })

        // The error observer is added only when onError() returns a non-null value.
        viewModel.onError()?.observe(this, Observer { errorModel ->
            showProgressBar(false)
            UIUtils.snack(view!!.findViewById<RecyclerView>(R.id.recycler_view), errorModel?.errorMessage)
        })
    }

    private fun getData() {
        showProgressBar(true)
        viewModel.getData(courseType)
    }


    /**
     * Only the emptiness of the emission is checked, since a nonempty one makes the adapter reload
     * getFeedList(courseType). For null or empty input, the list is cleared with a fresh
     * FeedItemList and a no-result snackbar is shown.
     */
    private fun updateViews(feedItemList: FeedItemList?) {
        showProgressBar(false)
        feedItemList?.let {
            if(!it.isEmpty()) {
                adapter.updateItems(viewModel.getFeedList(courseType))
                return
            }
        }

        adapter.updateItems(FeedItemList())
        UIUtils.snack(view!!.findViewById<RecyclerView>(R.id.recycler_view), Resource.toString(R.string.no_result_found))
    }
}
