/*
 * Shows the practice-paper list of the government-jobs section. Once its view exists it observes
 * the view model's practicePaperFeedList and error stream, shows progress, and requests data for
 * its course type. A tap on an expandable entry toggles it and redraws the list from the view
 * model. A tap on a subcategory or subcategory item opens qa_view with that entry's name and path.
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

class GJPracticePaperFragment : RecyclerViewFragment<GovtJobsViewModel>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObserver()
        getData()
    }

    override fun onViewHolderClicked(vh: ItemVH<*>?, view: View?) {
        val toClick = view?.tag
        if (toClick is StudyMaterialData) {
            // Entries without children are not toggled, yet the adapter is still reloaded.
            if(!toClick.dataList.isNullOrEmpty())
                viewModel.expandCollapseItem(toClick.expandPosition, courseType)
            adapter.updateItems(viewModel.getFeedList(courseType))
        } else if (toClick is SubCategory) {
            // toString() turns a null name or path into the text "null" instead of throwing.
            navigate(toClick.name.toString(), toClick.path.toString())
        } else if (toClick is SubCategoryItem) {
            navigate(toClick.name.toString(), toClick.path.toString())
        }
    }

    private fun navigate(title: String, path: String) {
        val name = ExamName()
        name.examTitle = title
        // The entry's own path becomes the URL handed to the question screen.
        name.url = path
        val bundle = Bundle().apply { putSerializable(Constants.Keys.KEY_EXAM_NAME, name) }
        activity?.apply { AppNavigator.navigate(this, "qa_view", bundle) }
    }



    private fun setObserver(){
        // The fragment is the LifecycleOwner, so delivery stops once it is destroyed.
        viewModel.practicePaperFeedList.observe(this, Observer{feedList ->
            updateViews(feedList)
        })
        // Any error hides the progress bar and shows its message in a snackbar on the recycler
        // view.
        viewModel.onError()?.observe(this, Observer {
            showProgressBar(false)
            UIUtils.snack(view!!.findViewById<RecyclerView>(R.id.recycler_view), it?.errorMessage)
        })
    }

    private fun getData(){
        showProgressBar(true)
        viewModel.getData(courseType)
    }

    private fun updateViews(feedItemList: FeedItemList?){
        showProgressBar(false)
        // A null or empty emission clears the list and shows the no-result text; otherwise the
        // list is rebuilt from getFeedList.
        if(feedItemList.isNullOrEmpty()){
            adapter.updateItems(FeedItemList())
            UIUtils.snack(view!!.findViewById<RecyclerView>(R.id.recycler_view), Resource.toString(R.string.no_result_found))
        } else {
            adapter.updateItems(viewModel.getFeedList(courseType))
        }
    }

    companion object {
        /**
         * Course-type key that selects this section's data in getData, expandCollapseItem and
         * getFeedList.
         */
        const val courseType = "Practice Paper"
    }
}
