/*
 * Holds the home screen's shared state and wires its flows together; onCreate must call initView
 * before setObserver because the observers and search callbacks dereference the lateinit view
 * model. Logout and error LiveData from RobotViewModel are turned into navigation or Snackbars,
 * and a submitted search query is pushed into the view model. A PDF request from download() either
 * opens a cached file at once or starts DownloadService. In that second case it listens for
 * MESSAGE_PROGRESS local broadcasts, and at progress 100 it opens PDFActivity. ncertData,
 * isPDFOpen and isReceiverRegistered carry state between download(), the receiver and onDestroy.
 */
package com.tutorial.myrobot.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.SearchView
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.myairtelapp.ola.viewmodels.RobotViewModel
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.interfaces.DownloadCallBackListener
import com.tutorial.myrobot.data.interfaces.FragmentCallBackListener
import com.tutorial.myrobot.data.model.Download
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.NCERTDTO
import com.tutorial.myrobot.data.model.login.LogoutResponseDTO
import com.tutorial.myrobot.global.UserSession
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.service.DownloadService

import kotlinx.android.synthetic.main.activity_home_remote_config.*

import libs.analytics.firebase.FirebaseEventType
import libs.analytics.firebase.FirebaseUtil
import libs.utils.AdsManagerUtil
import libs.utils.DialogUtils
import libs.utils.FileUtils
import libs.utils.Resource
import libs.utils.StringUtils
import libs.utils.WebtoolUtils

/**
 * Home screen that hosts the study fragment and handles the search box, the options menu and
 * opening NCERT PDFs, either from a cached file or after DownloadService fetches it. It serves as
 * NCERTFragment's DownloadCallBackListener.
 */
class HomeRemoteConfigActivity : BaseRemoteConfigActivity(), View.OnClickListener, SearchView.OnQueryTextListener, FragmentCallBackListener, DownloadCallBackListener, SearchView.OnCloseListener {
    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException, which
     * is why onCreate runs initView before setObserver.
     */
    private lateinit var mViewModel: RobotViewModel
    /**
     * Reset to false by each download() and set true on the first progress-100 broadcast, so
     * repeated 100 broadcasts for one download open the PDF only once.
     */
    private var isPDFOpen: Boolean = false
    /**
     * Stays null until onCreateOptionsMenu inflates the menu, so closeSearchView and
     * hideSearchView do nothing before then because of the ?. calls.
     */
    private var searchView: SearchView? = null
    /**
     * Item of the most recent download() call; openPDF reads its chapterName, so a late broadcast
     * from an earlier download shows the newer item's chapter name.
     */
    private var ncertData: NCERTDTO.NCERT? = null
    /**
     * Guards registration so the receiver is added at most once, and tells onDestroy whether there
     * is anything to unregister.
     */
    private var isReceiverRegistered: Boolean = false

    override fun showProgressBar() {
        findViewById<View>(R.id.pbar)?.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        findViewById<View>(R.id.pbar)?.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_remote_config)
        initActionBar()
        initView()
        AdsManagerUtil.showAdMObBanner(this, mainLayout)
        setObserver()
        // Loads the fragment registered as "StudyFragment" into main_content, forwarding the
        // launch extras, or an empty Bundle when the activity was started without any.
        AppNavigator.navigate(
            this,
            R.id.main_content,
            "StudyFragment",
            intent.extras ?: Bundle()
        )
    }

    private fun setObserver() {
        // A null dto or a false status both fall to the else branch; there the server message is
        // shown when present, otherwise the generic retry text.
        mViewModel.onLogOutResponse()?.observe(this, Observer<LogoutResponseDTO> { dto ->

            DialogUtils.dismissAll()
            if (dto?.status == true) {
                UserSession.getInstance().clearUserSession()
                AppNavigator.navigate(
                    this@HomeRemoteConfigActivity, "login", true,
                    true)
            } else
                if (!dto?.message.isNullOrEmpty())
                    Snackbar.make(container, dto?.message.toString(), Snackbar.LENGTH_SHORT).show()
                else
                    Snackbar.make(container, Resource.toString(R.string.something_went_wrong_please_try), Snackbar.LENGTH_SHORT).show()
        })

        mViewModel.onError()?.observe(this, Observer<ErrorModel> { error ->
            DialogUtils.dismissAll()
            // The !! means an ErrorModel with a null errorMessage throws here instead of showing a
            // Snackbar.
            Snackbar.make(container, error?.errorMessage!!, Snackbar.LENGTH_SHORT).show()
        })
    }

    override fun setActionBarTitle(title: String?) {
        supportActionBar?.title = title
    }

    /**
     * The menu resource depends on login state; both are expected to define action_search with a
     * SearchView action view, because the cast below has no null handling.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (UserSession.getInstance().isUserLoggedIn) {
            menuInflater.inflate(R.menu.menu_search_signout, menu)
        } else {
            menuInflater.inflate(R.menu.menu_search_sigin, menu)
        }
        searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView?.isSubmitButtonEnabled = true
        searchView?.setOnQueryTextListener(this)
        searchView?.setOnSearchClickListener(this)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            // Collapses the search box first, then pops one fragment if the back stack has entries
            // and finishes the activity only when it is empty.
            android.R.id.home -> {
                closeSearchView()
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    finish()
                }
                return true
            }

            R.id.action_logout -> {
                UserSession.getInstance().clearUserSession()
                AppNavigator.navigate(
                    this@HomeRemoteConfigActivity, "login", true,
                    true)
                return true
            }

            // Sign-in takes the same path as logout: it clears any session and opens the login
            // screen with the same two flags.
            R.id.action_signin -> {
                UserSession.getInstance().clearUserSession()
                AppNavigator.navigate(
                    this@HomeRemoteConfigActivity, "login", true,
                    true)
                return true
            }

            // Consumed without action; the SearchView expands itself, and the icon click is logged
            // separately in onClick through setOnSearchClickListener.
            R.id.action_search -> {
                return true
            }

            R.id.action_my_blog -> {
                val bundle = Bundle()
                bundle.putString(Constants.Keys.ACTION_URL, Constants.Values.MY_BLOG)
                bundle.putString(Constants.Keys.TITLE, Resource.toString(R.string.my_blog))
                bundle.putBoolean(Constants.Keys.IS_INTERNAL_PAGE, true)
                AppNavigator.navigate(this@HomeRemoteConfigActivity, "web_view", false, bundle)
                return true
            }

            R.id.action_payment_detail -> {
                AppNavigator.navigate(this@HomeRemoteConfigActivity, "payment_detail")
                return true
            }

            R.id.action_profile -> {
                AppNavigator.navigate(this@HomeRemoteConfigActivity, "view_profile")
                return true
            }

            R.id.action_contact_us -> {
                val bundle = Bundle()
                bundle.putString(Constants.Keys.ACTION_URL, Constants.Values.CONTACT_LINK)
                bundle.putString(Constants.Keys.TITLE, Resource.toString(R.string.contact_us))
                bundle.putBoolean(Constants.Keys.IS_INTERNAL_PAGE, true)
                AppNavigator.navigate(this@HomeRemoteConfigActivity, "web_view", false, bundle)
                return true
            }

            R.id.action_tnc -> {
                AppNavigator.navigate(this@HomeRemoteConfigActivity, "term_n_condition")
                return true
            }

            R.id.action_privacy_policy -> {
                AppNavigator.navigate(this@HomeRemoteConfigActivity, "privacy_policy")
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun closeSearchView() {
        searchView?.onActionViewCollapsed()
    }

    override fun hideSearchView() {
        searchView?.visibility = View.GONE
    }

    /**
     * The query is stored in the view model before getSearchKeyData is called with an empty
     * string. Returning false lets the SearchView also run its default submit handling.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        Log.d(TAG, query)
        showProgressBar()
        mViewModel.updateSearchKey(query.toString())
        mViewModel.getSearchKeyData("")
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        Log.d(TAG, newText)
        return false
    }

    private fun initView() {
        // ViewModelProviders scopes the instance to this activity, so it survives configuration
        // changes; the material type and the category from the launch extras are set on it before
        // any observer runs.
        mViewModel = ViewModelProviders.of(this).get(RobotViewModel::class.java)
        mViewModel.updateTypeOfMaterialID(Constants.Values.TYPE_OF_MATERIAL_ID_NOTES)
        mViewModel.setCategory(intent.extras)
    }

    private fun setFooterSelection() {

    }

    /**
     * Only the search icon does anything here; the mProfile branch is empty.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.mProfile -> {

            }
            R.id.action_search -> {
                FirebaseUtil.logEvent(FirebaseEventType.SEARCH_ICON_CLICK, Bundle())
            }
        }
    }

    override fun onClose(): Boolean {
        Log.d(TAG, "search view close")
        return false
    }

    /**
     * A cached copy is looked up by the file name derived from filePath. A hit opens immediately
     * without a dialog. On a miss, the loading dialog stays up until the receiver sees progress
     * 100 and calls DialogUtils.dismissAll.
     */
    override fun download(dataObject: NCERTDTO.NCERT?) {
        isPDFOpen = false
        ncertData = dataObject
        if (FileUtils.isFileExist(WebtoolUtils.getFileNameWithExtension(dataObject?.filePath))) {
          val filePath=  FileUtils.getFile(WebtoolUtils.getFileNameWithExtension(dataObject?.filePath)).toString()
            openPDF(filePath)
        } else {
            DialogUtils.getLoadingDialog(this, Resource.toString(R.string.loading)).show()
            val intent = Intent(this, DownloadService::class.java)
            intent.putExtra(HomeRemoteConfigActivity.FILE_PATH, dataObject?.filePath)
            startService(intent)
            registerReceiver()
        }
    }



    private fun registerReceiver() {
        // Registered once per activity, on the first download; onDestroy unregisters it.
        if (isReceiverRegistered) return
        val bManager = LocalBroadcastManager.getInstance(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction(MESSAGE_PROGRESS)
        bManager.registerReceiver(broadcastReceiver, intentFilter)
        isReceiverRegistered = true

    }

    override fun onDestroy() {
        if (isReceiverRegistered) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
            isReceiverRegistered = false
        }
        super.onDestroy()
    }

    companion object {
        private val TAG: String = HomeRemoteConfigActivity::class.java.simpleName
        /**
         * Action of the local broadcasts the receiver listens for; FILE_PATH is the extra key
         * under which download() hands the path to DownloadService.
         */
        const val MESSAGE_PROGRESS = "message_progress"
        const val FILE_PATH = "file_path"
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == MESSAGE_PROGRESS) {
                // Assigned to a non-null type, so a MESSAGE_PROGRESS broadcast without a
                // "download" extra throws instead of being ignored.
                val download: Download = intent.getParcelableExtra("download")
                // Intermediate progress values are ignored; only exactly 100 dismisses the dialog
                // and opens the file, using the path the broadcast reports.
                if (download.progress == 100) {
                    DialogUtils.dismissAll()
                    if (!isPDFOpen) {
                        openPDF(download.filePath)
                    }
                    isPDFOpen = true
                }
            }
        }
    }

    /**
     * Both the cached path and the download path end here. The chapter name comes from ncertData
     * rather than from the broadcast, and the NCERT_ITEM event is logged after the viewer is
     * started.
     */
    private fun openPDF(pdfPath: String) {
        val intent = Intent(this@HomeRemoteConfigActivity, PDFActivity::class.java)
        intent.putExtra(Constants.Keys.PDF_FILE_PATH, pdfPath)
        intent.putExtra(Constants.Keys.CHAPTER_NAME, ncertData?.chapterName)
        startActivity(intent)
        FirebaseUtil.logEvent(FirebaseEventType.NCERT_ITEM, Bundle())
    }

    override fun hideFooter() {

    }

    override fun showFooter() {

    }

    override fun onResponseComplete() {
        mError?.visibility = View.GONE
    }

    /**
     * An empty or null message hides the error view instead of showing it blank, the same state
     * onResponseComplete leaves.
     */
    override fun onError(errorMessage: String?) {
        if (!StringUtils.isEmptyOrNull(errorMessage)) {
            mError?.visibility = View.VISIBLE
            mError?.text = errorMessage
        } else {
            mError?.visibility = View.GONE
        }
    }

    private fun initActionBar() {
    }


}
