/*
 * Loads and shows one chapter's content in a recycler list. It passes the launching intent's
 * extras to the view model, observes the chapter, response and error streams, and then asks the
 * view model to load the chapter. Each response is turned into feed items and handed to the
 * adapter; errors and empty results hide the progress bar and show a snackbar. Taps on item views
 * open other screens through AppNavigator, with a bundle of ids.
 */
package com.tutorial.myrobot.chapter.activity

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.MenuItem
import android.view.View

import com.tutorial.myrobot.R
import com.tutorial.myrobot.chapter.viewmodel.ChapterViewModel
import com.tutorial.myrobot.data.contants.Constants.Keys
import com.tutorial.myrobot.data.contants.Constants.Values
import com.tutorial.myrobot.data.model.Chapter
import com.tutorial.myrobot.data.model.ChapterResponse
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.view.activity.RecyclerViewActivity

import libs.recyclerview.ItemVH
import libs.recyclerview.interfaces.VHClickable
import libs.utils.Resource
import libs.utils.UIUtils

class ChapterActivity : RecyclerViewActivity<ChapterViewModel>(), VHClickable {

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_recycler_view)
        super.onCreate(savedInstanceState)
        init()
        initViews()
    }

    /**
     * The extras reach the view model and the observers are attached before the load is requested.
     */
    private fun init() {
        viewModel.setBundleData(intent.extras)
        setObserver()
        getData()
    }


    private fun initViews() {
        initNavListener()
    }

    /**
     * Returning true for every item lets the navigation view mark the tapped item as selected;
     * each branch only writes a log line.
     */
    private fun initNavListener() {
        val bottomNav:BottomNavigationView = findViewById(R.id.bottom_nav)

        bottomNav.setOnNavigationItemSelectedListener{item: MenuItem->
            when (item.itemId) {
                R.id.nav_ncert_exemplar -> {
                    Log.d("===chapter","ncert exemplar")
                }
                R.id.nav_ncert_solution->{
                    Log.d("===chapter","ncert solution")
                }
                R.id.nav_practical_lav->{
                    Log.d("===chapter","pract labs")
                }
                R.id.nav_study_material->{
                    Log.d("===chapter","study materials")
                }
            }
            true
        }
    }

    /**
     * The progress bar shown here is hidden again by either the response observer or the error
     * observer in setObserver.
     */
    private fun getData() {
        showProgressBar(true)
        viewModel.getChapterData()
    }

    /**
     * The chapter name becomes the title and the up arrow is shown; taps on that arrow arrive in
     * onOptionsItemSelected as android.R.id.home.
     */
    private fun initActionBar(title: String?) {
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
    }

    /**
     * The up arrow behaves exactly like the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * There are two groups of clickable views. The QA and notes rows open the "ncert" route with a
     * course type string (questions for llQA, course content for llNotes) and the current chapter
     * id. The topic rows open the "topic" route with the topic id read from the view's tag.
     */
    override fun onViewHolderClicked(holder: ItemVH<*>?, view: View?) {
        when (view?.id) {
            R.id.llQA, R.id.llNotes -> {
                val bundle = Bundle()
                bundle.putString("course_type", Resource.toString(if (view.id == R.id.llQA) R.string.questions else R.string.course_content))
                // If the chapter is not loaded yet, the nullable toString stores the text "null"
                // as the id.
                bundle.putString(Keys.CHAPTER_ID, viewModel.chapter.value?.chapterId.toString())
                AppNavigator.navigate(this, "ncert", bundle)
            }
            R.id.topicDescription,R.id.txtIntroduction ,R.id.llyNotes,R.id.llySolvedQA -> {
                val tag = view?.tag
                // A view whose tag is not an Int opens nothing.
                if (tag is Int) {
                    val topicId: Int = tag
                    val bundle = Bundle()
                    // The title is taken from the first chapter in the response and is left out
                    // when the list is empty.
                    if (viewModel.chapterResponse.value?.chapter?.isNotEmpty() == true)
                        bundle.putString(Keys.TITLE, viewModel.chapterResponse.value?.chapter?.get(0)?.chapterName.toString())
                    // The notes material type is sent for all four topic views.
                    bundle.putInt(Keys.TYPE_OF_MATERIAL_ID, Values.TYPE_OF_MATERIAL_ID_NOTES)
                    bundle.putInt(Keys.TOPIC_ID, topicId)
                    AppNavigator.navigate(this, "topic", bundle)
                }
            }
        }
    }

    private fun setObserver() {
        viewModel.chapter.observe(this, Observer<Chapter> { chapter -> initActionBar(chapter?.chapterName) })
        viewModel.chapterResponse.observe(this, Observer<ChapterResponse> { chapterResponse ->
            showProgressBar(false)
            updateViews(chapterResponse)
        })
        // onError() may return null, and then no error observer is attached.
        viewModel.onError()?.observe(this, Observer<ErrorModel> { errorModel ->
            showProgressBar(false)
            UIUtils.snack(findViewById<RecyclerView>(R.id.recycler_view), errorModel?.errorMessage)
        })
    }

    /**
     * A null response, a null chapter list or an empty chapter list shows "no result found", and
     * so does an empty feed list. In each of these cases the adapter keeps its current items.
     */
    private fun updateViews(chapterResponse: ChapterResponse?) {
        if (chapterResponse == null || chapterResponse.chapter == null || chapterResponse.chapter?.isEmpty() == true) {
            UIUtils.snack(findViewById<RecyclerView>(R.id.recycler_view), Resource.toString(R.string.no_result_found))
            return
        }
        val items = viewModel.getChapterFeedList(chapterResponse)
        if (items.isNotEmpty())
            adapter.updateItems(items)
        else
            UIUtils.snack(findViewById<RecyclerView>(R.id.recycler_view), Resource.toString(R.string.no_result_found))
    }
}
