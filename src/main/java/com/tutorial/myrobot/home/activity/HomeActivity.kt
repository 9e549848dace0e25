/*
 * Hosts the home screen, built around a bottom navigation bar with four tabs. Each tab sets the
 * action bar title and asks AppNavigator to place the fragment with a given tag in the container.
 * onCreate inflates the bar, starts the academic fetch through the activity-scoped HomeViewModel,
 * shows the tab requested by the selected_page extra, and only then installs the tap listener. The
 * options menu depends on login state, and most of its items open screens by string key.
 */
package com.tutorial.myrobot.home.activity

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.bottomnavigation.LabelVisibilityMode
import android.view.Menu
import android.view.MenuItem
import android.support.v7.app.AppCompatActivity

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.global.UserSession
import com.tutorial.myrobot.home.viewmodel.HomeViewModel
import com.tutorial.myrobot.navigator.AppNavigator

import kotlinx.android.synthetic.main.activity_home.*

import libs.utils.Resource

class HomeActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        init()

    }

    private fun init() {

        // Labels are shown on every tab, not only on the selected one.
        bottom_nav.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
        bottom_nav.inflateMenu(R.menu.menu_home_bottom_nav)

        setTitle(Resource.toString(R.string.govt_jobs))
        fetchHomeResponse()

        // A missing extra or bundle falls back to 0, the exam tab. A value outside 0 to 3 matches
        // no branch, so no fragment is placed and the title keeps the govt jobs text set above.
        navigate(intent.extras?.getInt("selected_page", 0) ?: 0)
        // Set after the starting tab is selected, so that selection does not navigate a second time.
        initNavListener()
    }

    /**
     * Setting selectedItemId only highlights the item here, because no listener is installed yet,
     * so each branch calls onNavItemSelected itself to show the fragment.
     */
    private fun navigate(pos: Int) {
        when (pos) {
            1 -> {
                // academic
                bottom_nav.selectedItemId = R.id.nav_academic
                onNavItemSelected("ACADEMIC_FRAGMENT", Resource.toString(R.string.academic))
            }

            0 -> {
                // exam
                bottom_nav.selectedItemId = R.id.nav_exam
                onNavItemSelected("EXAM_CATEGORY_FRAGMENT", Resource.toString(R.string.examination))
            }

            2 -> {
                // govt jobs
                bottom_nav.selectedItemId = R.id.nav_govt_jobs
                onNavItemSelected("GOVT_JOBS_FRAGMENT", Resource.toString(R.string.govt_jobs))
            }

            3 -> {
                // others
                bottom_nav.selectedItemId = R.id.nav_others
                onNavItemSelected("OTHERS_FRAGMENT",Resource.toString(R.string.others_menu))
            }

        }
    }

    private fun initNavListener() {

        // Returning true keeps the tapped item shown as selected. An id outside the four tabs
        // still returns true but changes nothing else.
        bottom_nav.setOnNavigationItemSelectedListener { item ->

            when (item.itemId) {
                R.id.nav_academic -> {
                    onNavItemSelected("ACADEMIC_FRAGMENT", Resource.toString(R.string.academic))
                }

                R.id.nav_exam -> {
                    onNavItemSelected("EXAM_CATEGORY_FRAGMENT", Resource.toString(R.string.examination))
                }

                R.id.nav_govt_jobs -> {
                    onNavItemSelected("GOVT_JOBS_FRAGMENT", Resource.toString(R.string.govt_jobs))
                }

                R.id.nav_others -> {
                    onNavItemSelected("OTHERS_FRAGMENT",Resource.toString(R.string.others_menu))
                }
            }
            true
        }
    }

    /**
     * Every tab switch goes through here, so the title and the fragment always change together.
     */
    private fun onNavItemSelected(fragmentTag: String, title: String) {

        setTitle(title)
        AppNavigator.navigate(this, R.id.container, fragmentTag)
    }

    private fun fetchHomeResponse() {

        // of(this) scopes the ViewModel to this activity, so it survives rotation, but
        // fetchAcademic still runs on every onCreate.
        val viewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        viewModel.fetchAcademic()
    }

    /**
     * This overloads Activity.setTitle for a String and writes to the support action bar; when
     * there is no action bar, the call does nothing.
     */
    private fun setTitle(title: String) {
        supportActionBar?.title = title
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Login state is read when the menu is built and selects either the sign-out or the
        // sign-in variant.
        if (UserSession.getInstance().isUserLoggedIn)
            menuInflater.inflate(R.menu.menu_search_signout, menu)
        else
            menuInflater.inflate(R.menu.menu_search_sigin, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {


        when (item.itemId) {
            R.id.action_payment_detail -> {
                AppNavigator.navigate(this, "payment_detail")
                return true
            }

            R.id.action_profile -> {
                AppNavigator.navigate(this, "view_profile")
                return true
            }

            R.id.action_search -> {
                AppNavigator.navigate(this, "search")
                return true
            }

            // Sign-in and logout share one branch, and the session is cleared in both cases before
            // the login screen opens.
            R.id.action_signin, R.id.action_logout -> {
                UserSession.getInstance().clearUserSession()
                AppNavigator.navigate(this, "login", true, true)
                return true
            }

            R.id.action_privacy_policy -> {
                AppNavigator.navigate(this, "privacy_policy")
                return true
            }

            R.id.action_tnc -> {
                AppNavigator.navigate(this, "term_n_condition")
                return true
            }

            R.id.action_contact_us -> {
                // Contact us and my blog differ only in URL and title; both open the in-app web
                // view screen with the internal-page flag set.
                val bundle = Bundle()
                bundle.putString(Constants.Keys.ACTION_URL, Constants.Values.CONTACT_LINK)
                bundle.putString(Constants.Keys.TITLE, Resource.toString(R.string.contact_us))
                bundle.putBoolean(Constants.Keys.IS_INTERNAL_PAGE, true)
                AppNavigator.navigate(this, "web_view", false, bundle)
                return true
            }
            R.id.action_my_blog -> {
                val bundle = Bundle()
                bundle.putString(Constants.Keys.ACTION_URL, Constants.Values.MY_BLOG)
                bundle.putString(Constants.Keys.TITLE, Resource.toString(R.string.my_blog))
                bundle.putBoolean(Constants.Keys.IS_INTERNAL_PAGE, true)
                AppNavigator.navigate(this, "web_view", false, bundle)
                return true
            }

            // The up arrow pops one fragment back stack entry, and once the stack is empty it
            // closes the activity.
            android.R.id.home -> {
                val fragmentManager = supportFragmentManager
                if (fragmentManager.backStackEntryCount > 0)
                    fragmentManager.popBackStack()
                else
                    finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }


    }


}
