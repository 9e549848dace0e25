/*
 * Lists exam-information entries for the government-jobs section in a recycler view backed by
 * GovtJobsViewModel. Once the view exists it subscribes to the view model's studyMaterialFeedList
 * and its error stream, shows a progress bar, and requests data for this fragment's course type. A
 * tap on an expandable entry toggles it and redraws the list from the view model. A tap on a
 * subcategory or subcategory item opens the qa_view route.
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

class GJExamInfoFragment : RecyclerViewFragment<GovtJobsViewModel>(){

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recycler_view, container, false)
    }

    /*---------------------------------------------------------------------------------------------*/
//                                          Lifecycle Methods                                      //
    /*---------------------------------------------------------------------------------------------*/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObserver()
        getData()
    }

    /*---------------------------------------------------------------------------------------------*/
//                                       private Methods                                           //
    /*---------------------------------------------------------------------------------------------*/
    override fun onViewHolderClicked(vh: ItemVH<*>?, view: View?) {
        // The clicked view's tag holds the model object, and its class decides which action runs.
        val toClick = view?.tag
        if (toClick is StudyMaterialData) {
            // Only entries that have children are toggled, but the adapter is reloaded in either
            // case.
            if(!toClick.dataList.isNullOrEmpty())
                viewModel.expandCollapseItem(toClick.expandPosition, courseType)
            adapter.updateItems(viewModel.getFeedList(courseType))
        } else if (toClick is SubCategory) {
            navigate(toClick.name.toString(), toClick.path.toString())
        } else if (toClick is SubCategoryItem) {
            navigate(toClick.name.toString(), toClick.path.toString())
        }
    }

    /**
     * Builds an ExamName with the given title and a fixed URL, then passes it as a Serializable
     * under KEY_EXAM_NAME. Nothing happens if the fragment has no activity.
     */
    private fun navigate(title: String, path: String) {
        val name = ExamName()
        name.examTitle = title
        name.url = "jmi/classIX/previous_yr_paper/2018/jmi_IX_Previous-2018.json"
        val bundle = Bundle().apply { putSerializable(Constants.Keys.KEY_EXAM_NAME, name) }
        activity?.apply { AppNavigator.navigate(this, "qa_view", bundle) }
    }

    private fun setObserver(){
        // The observer is bound to this fragment's lifecycle; each emission hides the progress bar
        // and redraws the list.
        viewModel.studyMaterialFeedList.observe(this, Observer{feedList ->
            updateViews(feedList)
        })
        // The safe call skips registering this observer when onError() returns null.
        viewModel.onError()?.observe(this, Observer {
            showProgressBar(false)
            UIUtils.snack(view!!.findViewById<RecyclerView>(R.id.recycler_view), it?.errorMessage)
        })
    }

    private fun getData(){
        // The progress bar stays visible until the feed observer or the error observer fires.
        showProgressBar(true)
        viewModel.getData(courseType)
    }

    private fun updateViews(feedItemList: FeedItemList?){
        showProgressBar(false)
        // A null or empty emission clears the adapter and shows a no-result snackbar. Otherwise
        // the adapter is filled from getFeedList for this course type rather than from the emitted
        // list.
        if(feedItemList.isNullOrEmpty()){
            adapter.updateItems(FeedItemList())
            UIUtils.snack(view!!.findViewById<RecyclerView>(R.id.recycler_view), Resource.toString(R.string.no_result_found))
        } else {
            adapter.updateItems(viewModel.getFeedList(courseType))
        }
    }

    companion object {
        /**
         * Key passed to getData, expandCollapseItem and getFeedList; GovtJobsActivity uses it for
         * its first load too.
         */
        const val courseType = "Examination Information"
    }
}
