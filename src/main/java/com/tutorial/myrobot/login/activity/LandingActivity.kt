/*
 * Shows the home category screen: a banner ad, an action bar with an up arrow, an options menu
 * picked by login state, and four category entries. Each entry builds a fresh Bundle holding a
 * StudyTask.CATEGORY enum name and opens a route through AppNavigator. Menu items open web pages
 * with a URL and title, open fixed routes, or clear the session and go to login.
 */
package com.tutorial.myrobot.login.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.global.UserSession
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.network.task.StudyTask

import libs.utils.AdsManagerUtil
import libs.utils.Resource

class LandingActivity : AppCompatActivity() {

    /**
     * Keys for Bundle extras; CATEGORY carries the enum constant's name as a string, not its
     * ordinal.
     */
    companion object {
        const val CLASS_ID = "class_id"
        const val CATEGORY = "category"
        const val NAME = "name"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_category)
        initActionBar()
        // The banner goes into mainLayout from activity_home_category, so this call has to come
        // after setContentView.
        AdsManagerUtil.showAdMObBanner(this, findViewById<LinearLayout>(R.id.mainLayout))
        initViewClickListener()
    }

    private fun initActionBar() {
        this.supportActionBar?.title = Resource.toString(R.string.app_name)
        // The up arrow is handled in onOptionsItemSelected, where android.R.id.home closes this
        // screen.
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setHomeButtonEnabled(false)
        this.supportActionBar?.setDisplayUseLogoEnabled(false)
    }

    /**
     * Login state is read when the menu is created, and that state picks the sign-out or sign-in
     * menu resource.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val session = UserSession.getInstance()
        if (session.isUserLoggedIn()) {
            menuInflater.inflate(R.menu.menu_search_signout, menu)
        } else {
            menuInflater.inflate(R.menu.menu_search_sigin, menu)
        }

        return true
    }

    /**
     * Each handled item returns true to consume the event, and unknown ids fall through to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.action_my_blog -> {
                // The web_view route gets a URL, a title string and a flag that marks the page as
                // internal.
                val bundle = Bundle()
                bundle.putString(Constants.Keys.ACTION_URL, Constants.Values.MY_BLOG)
                bundle.putString(Constants.Keys.TITLE, Resource.toString(R.string.my_blog))
                bundle.putBoolean(Constants.Keys.IS_INTERNAL_PAGE, true)
                AppNavigator.navigate(this, "web_view", false, bundle)
                return true
            }
            R.id.action_contact_us -> {
                val bundle = Bundle()
                bundle.putString(Constants.Keys.ACTION_URL, Constants.Values.CONTACT_LINK)
                bundle.putString(Constants.Keys.TITLE, Resource.toString(R.string.contact_us))
                bundle.putBoolean(Constants.Keys.IS_INTERNAL_PAGE, true)
                AppNavigator.navigate(this, "web_view", false, bundle)
                return true
            }
            // Routes that need no extras use the navigate overload that takes only the route name.
            R.id.action_tnc -> {
                AppNavigator.navigate(this, "term_n_condition")
                return true
            }
            R.id.action_privacy_policy -> {
                AppNavigator.navigate(this, "privacy_policy")
                return true
            }
            R.id.action_profile -> {
                AppNavigator.navigate(this, "view_profile")
                return true
            }
            R.id.action_payment_detail -> {
                AppNavigator.navigate(this, "payment_detail")
                return true
            }
            // Sign-in and logout take the same path: the session is cleared first, so the login
            // screen starts without a signed-in user.
            R.id.action_signin -> {
                UserSession.getInstance().clearUserSession()
                AppNavigator.navigate(this, "login", true, true)
                return true
            }
            R.id.action_logout -> {
                UserSession.getInstance().clearUserSession()
                AppNavigator.navigate(this, "login", true, true)
                return true
            }
            // Search is consumed here, and no action follows in this method.
            R.id.action_search -> {
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Government jobs has its own route and an extra "data" entry, while the other three entries
     * share "home_remote" and differ only in category.
     */
    private fun initViewClickListener() {
        findViewById<TextView>(R.id.txtGovtJobs).setOnClickListener {
            val bundle = Bundle()
            bundle.putString("data", "test")
            bundle.putString(CATEGORY, StudyTask.CATEGORY.GOVT_JOBS.name)
            AppNavigator.navigate(this, "govt_jobs", bundle)
        }

        findViewById<TextView>(R.id.txtAcademic).setOnClickListener {
            val bundle = Bundle()
            bundle.putString(CATEGORY, StudyTask.CATEGORY.ACADEMIC_STUDIES.name)
            AppNavigator.navigate(this, "home_remote", bundle)
        }

        findViewById<TextView>(R.id.txtEntrance).setOnClickListener {
            val bundle = Bundle()
            bundle.putString(CATEGORY, StudyTask.CATEGORY.ENTRANCE_EXAM.name)
            AppNavigator.navigate(this, "home_remote", bundle)
        }

        findViewById<TextView>(R.id.txtOther).setOnClickListener {
            val bundle = Bundle()
            bundle.putString(CATEGORY, StudyTask.CATEGORY.OTHERS.name)
            AppNavigator.navigate(this, "home_remote", bundle)
        }
    }
}
