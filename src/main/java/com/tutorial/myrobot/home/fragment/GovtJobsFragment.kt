/*
 * Shows government job exams from the shared HomeViewModel in a recycler list. Once the view
 * exists, it registers observers, shows a progress bar and asks the view model to fetch. The
 * response or error observer then hides the bar and either fills the list or shows a snackbar.
 * Tapping an item whose view tag is a String opens the govt_jobs route with that tag.
 */
package com.tutorial.myrobot.home.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tutorial.myrobot.R
import com.tutorial.myrobot.home.model.GovtJobsExam
import com.tutorial.myrobot.home.viewmodel.HomeViewModel
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.view.RecyclerViewFragment

import libs.recyclerview.FeedItemList
import libs.recyclerview.ItemVH
import libs.utils.Resource
import libs.utils.UIUtils

class GovtJobsFragment : RecyclerViewFragment<HomeViewModel>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the fetch starts, so the fetch's outcome reaches
        // updateViews or the error handler.
        setObserver()
        getData()
    }

    override fun onViewHolderClicked(holder: ItemVH<*>?, view: View?) {
        view?.tag?.apply {
            if (this is String) {
                val bundle = Bundle()
                bundle.putString("key_exams", this)
                activity?.apply {
                    AppNavigator.navigate(this, "govt_jobs", bundle)
                }
            }
        }
    }


    private fun setObserver() {
        viewModel.govtJobsResponse.observe(this, Observer {
            updateViews(it)
        })
        viewModel.onError()?.observe(this, Observer {
            showProgressBar(false)
            UIUtils.snack(view!!.findViewById<RecyclerView>(R.id.recycler_view), it?.errorMessage)
        })
    }

    private fun getData() {
        showProgressBar(true)
        viewModel.fetchGovtJobs()
    }

    private fun updateViews(govtJobs: List<GovtJobsExam>?) {
        showProgressBar(false)
        if (govtJobs.isNullOrEmpty()) {
            adapter.updateItems(FeedItemList())
            UIUtils.snack(view!!.findViewById<RecyclerView>(R.id.recycler_view), Resource.toString(R.string.no_result_found))
        } else {
            // The observed list only decides between the two branches; the rows shown come from
            // the view model's own feed list.
            adapter.updateItems(viewModel.getGovtJobsFeedList())
        }
    }
}
