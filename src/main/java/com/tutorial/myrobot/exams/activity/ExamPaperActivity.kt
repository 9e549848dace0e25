/*
 * Lists the papers of one exam passed in the intent extras and opens a question-and-answer screen
 * for a chosen paper. It gives the extras to the view model and observes two streams. The exams
 * value sets the action bar title and rebuilds the list, and errors show a snackbar. The screen
 * fills only when the view model's exams value is set.
 */
package com.tutorial.myrobot.exams.activity

import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.exams.viewmodel.ExamPaperViewModel
import com.tutorial.myrobot.global.UserSession
import com.tutorial.myrobot.home.model.ExamName
import com.tutorial.myrobot.home.model.Exams
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.view.activity.RecyclerViewActivity

import libs.recyclerview.FeedItemList
import libs.recyclerview.ItemVH
import libs.recyclerview.interfaces.VHClickable
import libs.utils.DialogUtils
import libs.utils.Resource
import libs.utils.UIUtils

class ExamPaperActivity : RecyclerViewActivity<ExamPaperViewModel>(), VHClickable {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_recycler_view)

        super.onCreate(savedInstanceState)

        viewModel.setBundleData(intent.extras)
        setObserver()
    }

    private fun initActionBar(exams: Exams?) {
        (supportActionBar)?.setTitle(exams?.title)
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

    override fun onViewHolderClicked(holder: ItemVH<*>?, view: View?) {
        // Papers open only for a logged-in user; otherwise a dialog offers to go to login, and its
        // OK button navigates there.
        if (!UserSession.getInstance().isUserLoggedIn) {
            DialogUtils.showOKDialog(
                this,
                Resource.toString(R.string.you_are_not_loged_in),
                Resource.toString(R.string.ok),
                Resource.toString(R.string.cancel),
                false,
                DialogInterface.OnClickListener { dialog, which ->
                    AppNavigator.navigate(this@ExamPaperActivity, "login", true, true)
                })
        } else {
            // The tag must be an ExamName, which travels under Constants.Keys.KEY_EXAM_NAME; a tap
            // on a row with any other tag does nothing.
            val exam = view?.tag as? ExamName
            exam?.let {
                val bundle = Bundle()
                bundle.putSerializable(Constants.Keys.KEY_EXAM_NAME, it)
                AppNavigator.navigate(this@ExamPaperActivity, "qa_view", bundle)
            }
        }
    }

    private fun setObserver() {
        viewModel.exams.observe(this, Observer {
            this.initActionBar(it)
            this.updateViews(it)
        })
        viewModel.onError()?.observe(this, Observer {
            // Unlike the category screen, no fallback text is used here: the error's message goes
            // straight to the snackbar.
            this.showProgressBar(false)
            UIUtils.snack(
                findViewById<RecyclerView>(R.id.recycler_view),
                it?.errorMessage
            )
        })
    }

    private fun updateViews(exams: Exams?) {
        // Both previous-year and sample papers are checked, and the list counts as empty only if
        // neither has any paper.
        val papers = exams?.previousYr?.papers
        val samplePapers = exams?.sample?.papers
        if ((papers == null || papers.isEmpty()) && (samplePapers == null || samplePapers.isEmpty())) {
            adapter.updateItems(FeedItemList())   // Clear the old list

            UIUtils.snack(
                findViewById<RecyclerView>(R.id.recycler_view),
                Resource.toString(R.string.no_result_found)
            )
        } else {
            // The feed is built from the view model's own state, not from the exams argument; for
            // example, two sample papers with no previous-year papers still take this branch.
            adapter.updateItems(viewModel.getExamsFeedList())
        }
    }
}
