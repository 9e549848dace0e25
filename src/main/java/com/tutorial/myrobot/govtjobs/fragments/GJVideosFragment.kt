/*
 * Presents the "Videos" feed of GovtJobsViewModel as a recycler list with expandable groups whose
 * entries open the Q&A screen. When the view is created, it observes videosFeedList and the error
 * stream, then shows the progress bar and calls getData with courseType. The progress bar is
 * hidden by either observer. A click is dispatched on the type of the tag stored on the clicked
 * view.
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

class GJVideosFragment: RecyclerViewFragment<GovtJobsViewModel>() {

    companion object {
        /**
         * This key selects the videos data in every view model call this fragment makes.
         */
        const val courseType = "Videos"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing before requesting the load means both callbacks are in place, bound to this
        // fragment's lifecycle, when the request begins.
        setObserver()
        getData()
    }

    override fun onViewHolderClicked(holder: ItemVH<*>?, view: View?) {
        val data = view?.tag

        // Tags that are null or of another type are skipped.
        when (data) {
            is StudyMaterialData -> {
                // Groups without entries are not toggled, but the adapter still receives a fresh
                // getFeedList(courseType).
                if (!data.dataList.isNullOrEmpty()) {
                    viewModel.expandCollapseItem(data.expandPosition, courseType)
                }
                adapter.updateItems(viewModel.getFeedList(courseType))
            }

            is SubCategory -> {
                // toString turns a null name or path into the text "null" before navigation.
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
        // No navigation happens while the fragment lacks an activity.
        activity?.let { AppNavigator.navigate(it, "qa_view", bundle) }
    }

    private fun setObserver() {
        viewModel.videosFeedList.observe(this, Observer<FeedItemList> { response ->
            updateViews(response)
        })

        // When onError() gives null, errors are not observed.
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
     * The rows come from viewModel.getFeedList(courseType) rather than the emitted list, which is
     * only checked for content. A null or empty emission leaves an empty adapter and a no-result
     * snackbar.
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
