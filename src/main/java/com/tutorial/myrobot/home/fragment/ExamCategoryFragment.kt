/*
 * Loads exams through HomeViewModel.fetchExams and renders the rows that getExamCategoryFeedList
 * builds from the observed ExamResponse. A click is dispatched by the tapped view's tag type. A
 * HomeSubCategory opens notes or exam papers, a HomeCategory toggles expansion, and an ExamName
 * opens a link. Expansion state is stored on the HomeCategory object, and its adapterPosition
 * tells the adapter which row to redraw. Unlike the academic fragments, every error on the shared
 * stream hides the progress bar and shows the error's own message.
 */
package com.tutorial.myrobot.home.fragment

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.downloadfile.DownloadFileActivity
import com.tutorial.myrobot.home.model.ExamName
import com.tutorial.myrobot.home.model.ExamResponse
import com.tutorial.myrobot.home.model.HomeCategory
import com.tutorial.myrobot.home.model.HomeSubCategory
import com.tutorial.myrobot.home.viewmodel.HomeViewModel
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.view.RecyclerViewFragment

import kotlinx.android.synthetic.main.fragment_recycler_view.*

import libs.recyclerview.ItemVH
import libs.utils.Resource
import libs.utils.UIUtils

/**
 * Exams grouped under expandable HomeCategory headers; handles taps on sub-categories, more/less
 * toggles and individual exam links.
 */
class ExamCategoryFragment : RecyclerViewFragment<HomeViewModel>() {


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
        viewModel.examResponse.observe(this, object : Observer<ExamResponse> {
            override fun onChanged(examResponse: ExamResponse?) {
                showProgressBar(false)
                // A null response, a null category list and an empty one all end in the no-result
                // snackbar.
                if (examResponse == null || (examResponse.category?.isEmpty() != false)) {
                    UIUtils.snack(recycler_view, Resource.toString(R.string.no_result_found))
                    return
                }
                adapter.updateItems(viewModel.getExamCategoryFeedList(examResponse))
            }
        })

        viewModel.onError()?.observe(this, object : Observer<ErrorModel?> {
            override fun onChanged(resultErrorModel: ErrorModel?) {
                showProgressBar(false)
                // When the error itself is null, the safe call passes a null message to the
                // snackbar.
                UIUtils.snack(recycler_view, resultErrorModel?.errorMessage)
            }
        })
    }

    private fun getData() {
        showProgressBar(true)
        viewModel.fetchExams()
    }

    override fun onViewHolderClicked(holder: ItemVH<*>?, view: View?) {
        // Tag types are tested in order; a tag matching none of the three branches does nothing.
        if (view?.tag is HomeSubCategory) {
            val categoryWrapper = view?.tag as HomeSubCategory

            if (categoryWrapper.id != null) {
                // Category 201 opens the notes screen instead of the exam papers
                if (categoryWrapper.id != null && categoryWrapper.id == 201) {
                    activity?.let { AppNavigator.navigate(it, "indo_islamic_notes") }
                    return
                }
                val examCategory = categoryWrapper.exams
                val bundle = Bundle()
                // Reuses AcademicCategoryFragment's key, so the exam_paper screen reads the same
                // extra from both fragments.
                bundle.putSerializable(AcademicCategoryFragment.KEY_EXAMS, examCategory)
                activity?.let { AppNavigator.navigate(it, "exam_paper", bundle) }
            }
        } else if (view?.tag is HomeCategory) {
            // Only taps on the more/less toggle (tagged by StudyVH) toggle expansion; other views
            // tagged with the same HomeCategory do nothing.
            if (view?.id == R.id.more) {
                val homeCategory = view?.tag as HomeCategory
                // Flipping the flag does not redraw by itself; notifyItemChanged below rebinds
                // just that row.
                homeCategory.isExpanded = !homeCategory.isExpanded
                // A null or -1 position skips the notify, so the flag changes but the row keeps
                // its old look until it is next bound.
                if (homeCategory.adapterPosition != null && homeCategory.adapterPosition != -1) {
                    adapter.notifyItemChanged(homeCategory.adapterPosition!!)
                }
            }
        } else if (view?.tag is ExamName) {
            val examName = view?.tag as ExamName

            // Book, download and quiz links go to the download screen; other links open in the web view
            if (examName.url?.contains("https://study-portal.example/BuyBook/") == true
                || examName.url?.contains("https://study-portal.example/FreeDownload/login") == true
                || examName.url?.contains("https://study-portal.example/Quiz/index") == true
            ) {
                val bundle = Bundle()
                bundle.putString(Constants.Keys.ACTION_URL, examName.url)
                bundle.putString(Constants.Keys.TITLE, examName.examName)
                // The download screen is started with an explicit Intent rather than AppNavigator,
                // carrying the same URL and title keys.
                val intent = Intent(activity, DownloadFileActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
                return
            }
            val bundle = Bundle()
            bundle.putString(Constants.Keys.ACTION_URL, examName.url)
            bundle.putString(Constants.Keys.TITLE, examName.examName)
            // IS_INTERNAL_PAGE is set only on this web-view path, not for download links.
            bundle.putBoolean(Constants.Keys.IS_INTERNAL_PAGE, true)
            activity?.let { AppNavigator.navigate(it, "web_view", false, bundle) }
        }

    }
}
