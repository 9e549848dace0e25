/*
 * Shows academic categories in a two-column grid fed by HomeViewModel and navigates when an item
 * is tapped. onViewCreated registers the observers before getData, so the progress bar that
 * getData shows is hidden by the academicCategory observer once a result arrives. The observed
 * list is only tested for emptiness; the rows themselves come from getAcademicCategoryFeedList on
 * the view model. A tap on a view tagged with a HomeSubCategory goes to the notes screen for id
 * 201, or otherwise to the exam paper screen with that sub-category's exams.
 */
package com.tutorial.myrobot.home.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.exams.model.ExamCategory
import com.tutorial.myrobot.home.model.ExamResponse
import com.tutorial.myrobot.home.model.HomeSubCategory
import com.tutorial.myrobot.home.viewmodel.HomeViewModel
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.view.RecyclerViewFragment

import kotlinx.android.synthetic.main.fragment_recycler_view.*

import libs.recyclerview.ItemVH
import libs.utils.Resource
import libs.utils.UIUtils

class AcademicCategoryFragment : RecyclerViewFragment<HomeViewModel>() {

    companion object {
        /**
         * Bundle key for the serializable exams passed to the exam_paper route;
         * ExamCategoryFragment uses the same key.
         */
        const val KEY_EXAMS: String = "key_exams"
    }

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

    override fun initRecyclerView() {
        recycler_view?.layoutManager = LinearLayoutManager(activity)
        recycler_view?.itemAnimator = DefaultItemAnimator()
        // Replaces the LinearLayoutManager set two lines up, so the two-column grid is what takes
        // effect.
        recycler_view?.layoutManager = GridLayoutManager(activity, 2)
        recycler_view?.adapter = adapter
    }

    private fun setObserver() {
        viewModel.academicCategory.observe(this, object : Observer<List<ExamCategory>> {
            override fun onChanged(categoryList: List<ExamCategory>?) {
                showProgressBar(false)
                // isEmpty() == false holds only for a non-null, non-empty list; both null and
                // empty fall to the no-result snackbar.
                if (categoryList?.isEmpty() == false) {
                    adapter.updateItems(viewModel.getAcademicCategoryFeedList())
                } else {
                    UIUtils.snack(recycler_view, Resource.toString(R.string.no_result_found))
                }
            }
        })

        viewModel.onError()?.observe(this, object : Observer<ErrorModel> {
            override fun onChanged(resultErrorModel: ErrorModel?) {
                // The error stream is shared, so only errors whose dataObject is an ExamResponse
                // produce a message here; all others are ignored.
                if (resultErrorModel?.dataObject is ExamResponse) {
                    UIUtils.snack(recycler_view, Resource.toString(R.string.something_went_wrong_please_try))
                }
            }
        })
    }

    private fun getData() {
        showProgressBar(true)
        viewModel.fetchAcademicCategory()
    }

    override fun onViewHolderClicked(holder: ItemVH<*>?, view: View?) {
        // Views without a HomeSubCategory tag, including a null view, do nothing.
        if (view?.tag !is HomeSubCategory) {
            return
        }
        val categoryWrapper = view?.tag as HomeSubCategory

        // An item with a null id does nothing on tap.
        if (categoryWrapper.id != null) {
            // Category 201 opens the notes screen instead of the exam papers
            if (categoryWrapper.id != null && categoryWrapper.id == 201) {
                AppNavigator.navigate(activity!!, "indo_islamic_notes")
                return
            }
            val examCategory = categoryWrapper.exams
            val bundle = Bundle()
            bundle.putSerializable(KEY_EXAMS, examCategory)
            // activity?.let skips navigation when the fragment has no activity.
            activity?.let { AppNavigator.navigate(it, "exam_paper", bundle) }
        }
    }
}
