/*
 * onCreate sets the layout, hands the intent extras to SubjectViewModel and registers the
 * observers. Only then does it ask for the subjects, so the first answer already has a listener.
 * Each answer rebuilds the list from getSubjectFeedList and replaces the adapter's items; an empty
 * answer leaves the old items in place and shows a snack instead. Clicks are routed by the clicked
 * view's tag: a Chapter opens the chapter screen, and a Subject on the more button expands or
 * collapses its card in place.
 */
package com.tutorial.myrobot.academic.activity

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View

import com.tutorial.myrobot.R
import com.tutorial.myrobot.academic.viewmodel.SubjectViewModel
import com.tutorial.myrobot.data.model.Chapter
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.SubjectResponse
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.view.activity.RecyclerViewActivity

import libs.recyclerview.ItemVH
import libs.utils.Resource
import libs.utils.UIUtils

/**
 * The subjects of one class (extras "class_id" and "name"), each card with its chapters. A chapter
 * opens ChapterActivity with the chapter under "chapter_dto".
 */
class SubjectActivity : RecyclerViewActivity<SubjectViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base class finds recycler_view.
        setContentView(R.layout.activity_subject)
        super.onCreate(savedInstanceState)
        // Runs before getData, so the extras are stored before the request is made.
        viewModel.setBundleData(intent.extras)
        setObserver()
        getData()
    }

    private fun getData() {
        // The spinner stays up until either the answer observer or the error observer hides it.
        showProgressBar(true)
        viewModel.getSubjectData()
    }

    private fun setObserver() {
        viewModel.name.observe(this, Observer<String> { name -> initActionBar(name) })
        // Fires for the subject list and again each time a subject's chapters arrive.
        viewModel.subjectResponse.observe(this, Observer<SubjectResponse> { subjectResponse ->
            showProgressBar(false)
            updateViews(subjectResponse)
        })
        viewModel.onError().observe(this, Observer<ErrorModel> { errorModel ->
            showProgressBar(false)
            UIUtils.snack(findViewById<RecyclerView>(R.id.recycler_view), errorModel?.errorMessage)
        })
    }

    private fun updateViews(subjectResponse: SubjectResponse?) {
        val items = viewModel.getSubjectFeedList()
        // If either check fails, the snack is shown and the items already in the adapter are kept.
        if (subjectResponse?.result.isNullOrEmpty() || items.isEmpty()) {
            UIUtils.snack(findViewById<RecyclerView>(R.id.recycler_view), Resource.toString(R.string.no_result_found))
            return
        }
        adapter.updateItems(items)
    }

    private fun initActionBar(title: String?) {
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewHolderClicked(holder: ItemVH<*>?, view: View?) {
        val tag = view?.tag
        when {
            // A chapter cell inside a subject card.
            tag is Chapter -> {
                // A chapter without an id does nothing on click.
                if (tag.chapterId != null) {
                    val bundle = Bundle()
                    bundle.putSerializable("chapter_dto", tag)
                    AppNavigator.navigate(this, "chapter", bundle)
                }
            }
            // The more/less toggle of a card with more than six chapters.
            view?.id == R.id.more && tag is SubjectResponse.Subject -> {
                tag.isExpanded = !tag.isExpanded
                val position = tag.adapterPosition
                // Only this card is redrawn. A missing or NO_POSITION position skips the redraw,
                // leaving the flag flipped but the card unchanged.
                if (position != null && position != RecyclerView.NO_POSITION) {
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }
}
