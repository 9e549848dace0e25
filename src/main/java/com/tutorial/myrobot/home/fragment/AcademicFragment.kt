/*
 * Lists academic classes from HomeViewModel.academicResponse and opens a class's subject screen on
 * tap. Observers are registered before fetchAcademic, so the first emission or a matching error
 * hides the progress bar. Rows are built by getAcademicFeedList from the emitted ExamResponse. A
 * tapped HomeSubCategory passes its id and name as strings, except id 201, which goes to the notes
 * screen.
 */
package com.tutorial.myrobot.home.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.home.model.ExamResponse
import com.tutorial.myrobot.home.model.HomeSubCategory
import com.tutorial.myrobot.home.viewmodel.HomeViewModel
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.view.RecyclerViewFragment

import kotlinx.android.synthetic.main.fragment_recycler_view.*

import libs.recyclerview.ItemVH
import libs.utils.Resource
import libs.utils.UIUtils

class AcademicFragment : RecyclerViewFragment<HomeViewModel>() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setObserver()
        getData()
    }

    private fun setObserver() {
        viewModel.academicResponse.observe(this, object : Observer<ExamResponse> {
            override fun onChanged(examResponse: ExamResponse?) {
                showProgressBar(false)
                // category?.isEmpty() != false is true for a null category list as well as an
                // empty one, so both show no results.
                if (examResponse == null || (examResponse.category?.isEmpty() != false)) {
                    UIUtils.snack(recycler_view, Resource.toString(R.string.no_result_found))
                    return
                }
                adapter.updateItems(viewModel.getAcademicFeedList(examResponse))
            }
        })

        viewModel.onError()?.observe(this, object : Observer<ErrorModel> {
            override fun onChanged(resultErrorModel: ErrorModel?) {
                // Only errors carrying an ExamResponse hide the spinner and show the retry
                // message; other errors on the shared stream leave the spinner as is.
                if (resultErrorModel?.dataObject is ExamResponse) {
                    showProgressBar(false)
                    UIUtils.snack(recycler_view, Resource.toString(R.string.something_went_wrong_please_try))
                }
            }
        })

    }

    private fun getData() {
        showProgressBar(true)
        viewModel.fetchAcademic()
    }

    override fun onViewHolderClicked(holder: ItemVH<*>?, view: View?) {
        if (view?.tag !is HomeSubCategory) {
            return
        }
        val categoryWrapper = view?.tag as HomeSubCategory

        // A sub-category with a null id does nothing on tap.
        if (categoryWrapper.id != null) {
            // Category 201 opens the notes screen instead of the subject list
            if (categoryWrapper.id != null && categoryWrapper.id == 201) {
                AppNavigator.navigate(activity!!, "indo_islamic_notes")
                return
            }
            val bundle = Bundle()
            // The Int id travels as a string under class_id, for example 12 becomes "12".
            bundle.putString("class_id", categoryWrapper.id?.toString())
            bundle.putString("name", categoryWrapper.name)
            // activity?.let skips navigation when the fragment has no activity.
            activity?.let { AppNavigator.navigate(it, "subject", bundle) }
        }
    }
}
