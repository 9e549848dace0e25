/*
 * Hosts the government-jobs section: a bottom navigation bar swaps the fragment in
 * nav_host_fragment among four routes, and the action bar shows the current section's title. On
 * creation it hands the launching intent's extras to the view model, starts a load for the
 * exam-information course type, builds the views, and shows the gj_study_material route first. The
 * options menu adds an exam-info item that opens the web_view route with the URL from the view
 * model's govtJobPath, but only when that URL is already present.
 */
package com.tutorial.myrobot.govtjobs.activity

import android.os.Bundle
import android.support.design.bottomnavigation.LabelVisibilityMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.govtjobs.fragments.GJExamInfoFragment
import com.tutorial.myrobot.govtjobs.viewmodel.GovtJobsViewModel
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.view.activity.BaseActivity

import kotlinx.android.synthetic.main.activity_govt_jobs.*

import libs.utils.Resource

class GovtJobsActivity : BaseActivity<GovtJobsViewModel>() {
    /*---------------------------------------------------------------------------------------------*/
//                                          Lifecycle Methods                                      //
    /*---------------------------------------------------------------------------------------------*/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_govt_jobs)
        init()
    }

    /*---------------------------------------------------------------------------------------------*/
//                                       private Methods                                           //
    /*---------------------------------------------------------------------------------------------*/
    private fun init() {
        // Runs before getData, so any values the view model takes from the bundle are in place
        // when loading starts; intent.extras can be null.
        viewModel.setBundleData(intent.extras)
        getData()
        initViews()
        // The first route shown matches the study-material title set in initViews.
        AppNavigator.navigate(this, R.id.nav_host_fragment, "gj_study_material")
    }

    private fun initActionBar(title: String) {
        supportActionBar?.title = title
        // Shows the up arrow; tapping it arrives as android.R.id.home in onOptionsItemSelected.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
    }

    private fun initViews() {
        //initializing Bottom Navigation
        bottom_nav.visibility = View.VISIBLE
        bottom_nav.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
        // The menu is inflated in code, and the ids it defines are the ones matched in
        // initNavListener.
        bottom_nav.inflateMenu(R.menu.menu_govt_jobs_bottom_nav)
        initActionBar(Resource.toString(R.string.study_material))

        initNavListener()
    }

    private fun initNavListener() {
        // Each known id sets the title and swaps the fragment route. The lambda returns true for
        // every item, including ids not listed, so the bar always marks the tapped item as
        // selected.
        bottom_nav.setOnNavigationItemSelectedListener{
            when (it.itemId) {
                R.id.nav_study_material -> {
                    setTitle(Resource.toString(R.string.study_material))
                    AppNavigator.navigate(this, R.id.nav_host_fragment, "gj_study_material")
                }
                R.id.nav_practical_lav -> {
                    setTitle(Resource.toString(R.string.videos))
                    AppNavigator.navigate(this, R.id.nav_host_fragment, "gj_videos")
                }
                R.id.nav_ncert_exemplar -> {
                    setTitle(Resource.toString(R.string.previous_yr_paper))
                    AppNavigator.navigate(this, R.id.nav_host_fragment, "gj_pre_yr_ppr")
                }
                R.id.nav_ncert_solution -> {
                    setTitle(Resource.toString(R.string.practice_paper))
                    AppNavigator.navigate(this, R.id.nav_host_fragment, "gj_practice_ppr")
                }
            }
            true
        }
    }

    // Sets the action bar title
    private fun setTitle(title: String) {
        supportActionBar?.title = title
    }

    private fun getData(){
        // Uses the companion constant of GJExamInfoFragment as the course-type key, the same key
        // that fragment passes to the view model.
        viewModel.getData(GJExamInfoFragment.courseType)
    }

    /*---------------------------------------------------------------------------------------------*/
//                                  Other Override   Methods                                       //
    /*---------------------------------------------------------------------------------------------*/
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_govt_jobs, menu)
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_exam_info -> {
                // The value is null until the view model has posted a path; in that case, or when
                // examInfo is null, the let block is skipped and nothing opens.
                val path = viewModel.govtJobPath.value
                path?.examInfo?.let { url ->
                    val bundle = Bundle()
                    // The bundle carries the URL, a fixed title and the internal-page flag to the
                    // web_view route.
                    bundle.putString(Constants.Keys.ACTION_URL, url)
                    bundle.putString(Constants.Keys.TITLE, Resource.toString(R.string.exam_information))
                    bundle.putBoolean(Constants.Keys.IS_INTERNAL_PAGE, true)
                    AppNavigator.navigate(this, "web_view", false, bundle)
                }
            }
            android.R.id.home -> {
                // app icon in action bar clicked; goto parent activity.
                this.onBackPressed()
            }
        }
        // Every item, including the two handled above, also goes to the superclass, whose return
        // value decides whether the event counts as consumed.
        return super.onOptionsItemSelected(item)
    }
}
