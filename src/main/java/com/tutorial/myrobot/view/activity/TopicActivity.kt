/*
 * Shows one topic page by page, opening with a WebViewFragment, and lets the user step between
 * pages and neighbouring topics. onCreate sets up the action bar and banner, then init creates
 * TopicViewModel and loads it with the topic id, material type and title from the launching
 * intent. Each navigation step changes the view model's topic id or page number and then calls
 * getData, which shows the progress bar before asking the view model to load. The
 * TopicCallBackListener methods hide that bar again and show or hide the error text.
 */
package com.tutorial.myrobot.view.activity

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.interfaces.TopicCallBackListener
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.view.fragment.WebViewFragment
import com.tutorial.myrobot.viewmodels.TopicViewModel

import libs.analytics.firebase.FirebaseEventType
import libs.analytics.firebase.FirebaseUtil
import libs.utils.AdsManagerUtil
import libs.utils.Resource
import libs.utils.StringUtils

class TopicActivity : AppCompatActivity(), View.OnClickListener, TopicCallBackListener {

    /**
     * Set only in init; onCreate calls init before attaching the click listeners, so the handlers
     * never reach this before it is assigned.
     */
    private lateinit var mViewModel: TopicViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic)
        this.initActionBar()
        AdsManagerUtil.showAdMObBanner(this, findViewById<LinearLayout>(R.id.mainLayout))
        this.init()
        findViewById<Button>(R.id.mPrevious).setOnClickListener(this)
        findViewById<Button>(R.id.mNext).setOnClickListener(this)
        findViewById<ImageView>(R.id.topicImage).setOnClickListener(this)
        findViewById<ImageView>(R.id.topicVideo).setOnClickListener(this)
        // The tag passed here is the same string onBackPressed searches for.
        AppNavigator.navigate(this, R.id.container, "WebViewFragment", true)
    }

    private fun initActionBar() {
        this.setTitle(Resource.toString(R.string.app_name))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
    }

    /**
     * Both the app-name default and the intent title go through this, so the action bar always
     * shows the double_space resource followed by the camelized title.
     */
    override fun setTitle(title: String) {
        supportActionBar?.title = "${Resource.toString(R.string.double_space)}${StringUtils.camelize(title)}"

    }

    /**
     * With entries on the back stack, back closes the activity only while the WebViewFragment is
     * showing; from an image or video fragment it navigates back to the web view instead of
     * popping the stack.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            val fragment = supportFragmentManager.findFragmentByTag("WebViewFragment")
            if (fragment is WebViewFragment && fragment.isVisible) {
                finish()
            } else {
                AppNavigator.navigate(this@TopicActivity, R.id.container, "WebViewFragment")
            }
        } else {
            finish()
        }
    }

    private fun init() {
        mViewModel = ViewModelProviders.of(this).get(TopicViewModel::class.java)
        val extras = intent.extras
        if (extras != null) {

            // A missing id becomes -1, a missing material type becomes 1 and a missing title
            // becomes the app name; with no extras at all, the view model keeps its own values and
            // getData still runs.
            val topicId = extras.getInt(Constants.Keys.TOPIC_ID, -1)
            this.mViewModel.updateTopicId(topicId)

            val typeOfMaterialId = extras.getInt(Constants.Keys.TYPE_OF_MATERIAL_ID, 1)
            mViewModel.mTypeOfMaterialID.value = typeOfMaterialId

            val title = extras.getString(Constants.Keys.TITLE, Resource.toString(R.string.app_name))
            this.setTitle(title)
        }
        this.getData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow takes the same path as the hardware back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mPrevious -> onPrevious()
            R.id.mNext -> onNext()
            R.id.topicImage -> onTopicImageClick()
            R.id.topicVideo -> onTopicVideoClick()
        }
    }

    private fun onTopicImageClick() {
        // Image and video clicks are ignored until a topic has loaded.
        if (mViewModel.getTopic() == null) {
            return
        }

        AppNavigator.navigate(this@TopicActivity, R.id.container, "TopicImageFragment", false)
        FirebaseUtil.logEvent(FirebaseEventType.TOPIC_IMAGE_ICON_CLICK, Bundle())
    }

    private fun onTopicVideoClick() {
        if (mViewModel.getTopic() == null) {
            return
        }

        AppNavigator.navigate(this@TopicActivity, R.id.container, "YoutubeFragment", false)
        FirebaseUtil.logEvent(FirebaseEventType.TOPIC_VIDEO_ICON_CLICK, Bundle())
    }

    /**
     * pageCount acts as the current page. For example, page 3 decrements to 2 and reloads, while
     * page 1 with previousTopic 7 opens topic 7. Page 1 with previousTopic 0, a page below 1, or
     * any null field shows the snackbar.
     */
    private fun onPrevious() {
        if (mViewModel.getTopic() == null) {
            return
        }

        val topic = mViewModel.getTopic()
        val topicPageCount = topic?.topicPageCount
        val pageCount = topic?.pageCount
        val previousTopic = topic?.previousTopic

        if (pageCount != null && topicPageCount != null && previousTopic != null) {
            if (pageCount > 1) {
                this.mViewModel.decPageNo()
                this.getData()
            } else if (pageCount == 1 && previousTopic > 0) {
                this.goToNewTopic(previousTopic)
                FirebaseUtil.logEvent(FirebaseEventType.TOPIC_PREVIOUS_ITEM_CLICK, Bundle())
            } else {
                val snackbar = Snackbar.make(findViewById<RelativeLayout>(R.id.root_layout), "No previous page/topic", Snackbar.LENGTH_SHORT)
                snackbar.show()
            }
        } else {
            val snackbar = Snackbar.make(findViewById<RelativeLayout>(R.id.root_layout), "No previous page/topic", Snackbar.LENGTH_SHORT)
            snackbar.show()
        }
    }

    /**
     * The page always resets to 1, so moving back to a previous topic also starts at its first
     * page.
     */
    private fun goToNewTopic(topicID: Int) {
        this.mViewModel.updateTopicId(topicID)
        this.mViewModel.updatePageNo(1)
        this.getData()
    }

    /**
     * With topicPageCount 4, page 2 advances to 3. Page 4 with nextTopic 9 opens topic 9. Page 4
     * with nextTopic 0, page 0, or any null field shows the snackbar.
     */
    private fun onNext() {
        if (mViewModel.getTopic() == null) {
            return
        }

        val topic = mViewModel.getTopic()
        val topicPageCount = topic?.topicPageCount
        val pageCount = topic?.pageCount
        val nextTopic = topic?.nextTopic
        if (topicPageCount != null && pageCount != null && nextTopic != null) {
            if (pageCount < topicPageCount && pageCount > 0) {
                this.mViewModel.incPageNo()
                this.getData()
            } else if (pageCount == topicPageCount && nextTopic > 0) {
                this.goToNewTopic(nextTopic)
                FirebaseUtil.logEvent(FirebaseEventType.TOPIC_NEXT_ITEM_CLICK, Bundle())
            } else {
                val snackbar = Snackbar.make(findViewById<RelativeLayout>(R.id.root_layout), "No next page/topic", Snackbar.LENGTH_SHORT)
                snackbar.show()
            }
        } else {
            val snackbar = Snackbar.make(findViewById<RelativeLayout>(R.id.root_layout), "No next page/topic", Snackbar.LENGTH_SHORT)
            snackbar.show()
        }
    }

    /**
     * The bar stays visible until hideProgressBar, onResponseComplete or onError is called.
     */
    private fun getData() {
        this.showProgressBar()
        this.mViewModel.getTopicData()
    }


    override fun showProgressBar() {

        findViewById<View>(R.id.pb1).visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        findViewById<View>(R.id.pb1).visibility = View.GONE
    }

    override fun onResponseComplete() {
        findViewById<View>(R.id.pb1).visibility = View.GONE
    }

    /**
     * A null or empty message hides the error text; any other message is shown in it.
     */
    override fun onError(errorMessage: String?) {
        findViewById<View>(R.id.pb1).visibility = View.GONE
        if (!StringUtils.isEmptyOrNull(errorMessage)) {

            findViewById<TextView>(R.id.mError)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.mError)?.text = errorMessage
        } else {
            findViewById<TextView>(R.id.mError)?.visibility = View.GONE
        }
    }
}
