/*
 * Shows the list of exam subcategories for a category passed in the intent extras. On create it
 * hands the extras to the view model, subscribes to its LiveData, and then starts the fetch with
 * the progress bar shown. The category value sets the action bar title, the subcategory feed fills
 * the list, and errors end in a snackbar. Tapping a row either opens a notes screen or passes the
 * row's exams on to the exam paper screen.
 */
package com.tutorial.myrobot.exams.activity

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View

import com.tutorial.myrobot.R
import com.tutorial.myrobot.exams.model.ExamCategory
import com.tutorial.myrobot.exams.viewmodel.ExamPaperViewModel
import com.tutorial.myrobot.home.model.HomeSubCategory
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.view.activity.RecyclerViewActivity

import libs.recyclerview.ItemVH
import libs.utils.Resource
import libs.utils.UIUtils

class ExamActivity : RecyclerViewActivity<ExamPaperViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_recycler_view)
        super.onCreate(savedInstanceState)

        init()
    }

    private fun init() {
        // The extras reach the view model before the observers attach and before the fetch starts.
        viewModel.setBundleData(intent.extras)
        setObserver()
        getData()
    }

    private fun initActionBar(exams: ExamCategory?) {
        (supportActionBar)?.setTitle(exams?.examName)
        (supportActionBar)?.setDisplayHomeAsUpEnabled(true)
        (supportActionBar)?.setHomeButtonEnabled(false)
        (supportActionBar)?.setDisplayUseLogoEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setObserver() {
        viewModel.category.observe(this, Observer {
            this.initActionBar(it)
        })
        viewModel.examsCategory.observe(this, Observer {
            this.showProgressBar(false)
            // A null reply, a null subcategory list and an empty list all count as no result.
            if (it == null || it.subCategory == null || it.subCategory?.isEmpty() == true) {
                UIUtils.snack(
                    findViewById<RecyclerView>(R.id.recycler_view),
                    Resource.toString(R.string.no_result_found)
                )
            } else {
                adapter.updateItems(viewModel.getExamFeedList(it))
            }
        })
        viewModel.onError()?.observe(this, Observer {
            this.showProgressBar(false)
            // count() gives the message length, and a null message counts as 0, so only a
            // non-empty message is shown; otherwise the generic text is used.
            if (it != null && (it.errorMessage?.count() ?: 0) > 0) {
                UIUtils.snack(
                    findViewById<RecyclerView>(R.id.recycler_view),
                    it.errorMessage
                )
            } else {
                UIUtils.snack(
                    findViewById<RecyclerView>(R.id.recycler_view),
                    Resource.toString(R.string.something_went_wrong_please_try)
                )
            }
        })
    }

    private fun getData() {
        showProgressBar(true)
        viewModel.fetchExams()
    }

    override fun onViewHolderClicked(holder: ItemVH<*>?, view: View?) {
        // The row's tag must be a HomeSubCategory with an id; any other tag, or a null id, makes
        // the tap do nothing.
        val category = view?.tag as? HomeSubCategory
        category?.let {
            it.id?.let { id ->
                if (id ==  201) {
                    AppNavigator.navigate(this@ExamActivity, "indo_islamic_notes")
                } else {
                    val bundle = Bundle()
                    // Other ids pass the subcategory's exams under key_exams to the exam paper
                    // screen.
                    bundle.putSerializable("key_exams", it.exams)
                    AppNavigator.navigate(this@ExamActivity, "exam_paper", bundle)
                }
            }
        }
    }
}
