/*
 * Shows an exam's questions ten at a time, read from a JSON asset chosen by the exam name in the
 * RobotViewModel shared with the activity. onViewCreated runs init and then loadData, which hands
 * the file read to a worker thread. The parsed list lands in totalQuestions, and setCurrentPage
 * slices the first page into currentQuestions. addQA renders only a page's first item, each
 * onDataLoad callback appends the next one, and the progress bar stays visible until the last item
 * is added, which also blocks Next and Previous. pageNo, isFirstPage and lastCountDiff steer how
 * onClick computes the next slice.
 */
package com.tutorial.myrobot.view.fragment

import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import com.myairtelapp.ola.viewmodels.RobotViewModel
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.QAData
import com.tutorial.myrobot.data.interfaces.FragmentCallBackListener
import com.tutorial.myrobot.data.ResultResponse
import com.tutorial.myrobot.global.UserSession
import com.tutorial.myrobot.holder.adapter.QAViewHolder
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.qaview.model.QAViewResponse

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_qa_view.view.*

import libs.analytics.firebase.FirebaseEventType
import libs.analytics.firebase.FirebaseScreenName
import libs.analytics.firebase.FirebaseUtil
import libs.utils.DialogUtils
import libs.utils.DrawableUtils
import libs.utils.FileHelper
import libs.utils.Resource
import libs.utils.UIUtils

class QASampleFragment : Fragment(), View.OnClickListener, QAViewHolder.OnItemSelectListener {

    /**
     * Set when Next reaches a short final page: the total minus the last index shown before it, so
     * 25 questions from pageNo 19 give 6. Previous uses it to step back to the full page before,
     * then resets it to 0.
     */
    private var lastCountDiff:Int=0
    /**
     * Position of the item whose explanation was toggled last, or -1 when none. addQA resets it
     * because dataList is rebuilt.
     */
    private var lastSelected: Int = -1
    /**
     * Set in onAttach only when the host activity implements the interface, and cleared in
     * onDetach. Every use goes through ?., so titles and errors are skipped while it is null.
     */
    var mCallBack: FragmentCallBackListener? = null
    private var currentQuestions : ArrayList<QAViewResponse>?=null
    /**
     * Written on the worker thread in getQuestionListFromAsset and read on the UI thread in the
     * blocks posted after the parse.
     */
    var totalQuestions : ArrayList<QAViewResponse>?=null

    /**
     * Holders of the items on screen. onItemSelect indexes this list by item position.
     */
    private var dataList: ArrayList<QAViewHolder>? = null
    private var viewHolder: QAViewHolder? = null
    /**
     * Index into totalQuestions of the last question on the current page, for example 9 after the
     * first page of a longer file. In onNextPrevious a value of 0 means the first page.
     */
    private var pageNo: Int = 0
    private lateinit var mViewModel: RobotViewModel
    /**
     * True while the first page is showing. It makes Next jump to indices 10..19 and makes
     * Previous refuse.
     */
    private var isFirstPage: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is never invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops any items already added before inflating the variant that depends on login state.
        menu!!.clear()
        val userSession = UserSession.getInstance()
        if (userSession.isUserLoggedIn)
            inflater.inflate(R.menu.menu_without_search_signout, menu)
        else inflater.inflate(R.menu.menu_without_search_signin, menu)
    }

    companion object {
        val TAG = QASampleFragment::class.simpleName

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_qa_view, container, false)
    }

    /**
     * init must run before loadData, because loadData reads mViewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        loadData()
    }

    private fun init() {
        FirebaseUtil.logScreenEvent(activity, FirebaseScreenName.PREVIOUS_YR_EXAM_SCREEN)

        dataList = ArrayList()
        // Scoped to the activity, so config data set there is visible here. Throws when the
        // fragment has no activity.
        mViewModel = ViewModelProviders.of(activity ?: throw NullPointerException()).get(
            RobotViewModel::class.java
        )
    }

    /**
     * Reads the exam name from the view model's config. An empty name, or an exception while
     * starting the read, hides the footer and reports no results.
     */
    private fun loadData() {
        val data = mViewModel.mConfigData.value
        val name = data?.examName.toString()
        setTitle(name)
        if (name.isEmpty()) {
            view!!.footer?.visibility = View.GONE
            mCallBack?.onError(Resource.toString(R.string.no_result_found))
            return
        }
        try {
            getQuestionListFromAsset(name)
        } catch (e: Exception) {
            view!!.footer?.visibility = View.GONE
            mCallBack?.onError(Resource.toString(R.string.no_result_found))
        }
    }

    private fun getQuestionListFromAsset(examName: String) {

        showProgressBar(true)

        // The asset read and JSON parse run off the main thread, and every view change is posted
        // back through runOnUiThread.
        Thread(Runnable {
            try {
                // Gets a value only when the exam name contains a space, so "Exam Name" becomes
                // "Exam_Name". Otherwise only the suffix below is appended to the empty string.
                var name: String = ""
                if (examName.contains(" ")) {
                    name = examName.replace(" ", "_")
                }
                val userSession = UserSession.getInstance()
                // Users without access only get the free question set
                if (!userSession.isUserLoggedIn) {
                    name += "_free"
                    // initMoreQuestions posts its view work to the UI thread, so it can be called
                    // from this worker thread.
                    initMoreQuestions()
                } else {
                    val userSession = UserSession.getInstance()
                    // Logged-in users who haven't paid also get the free set, unless name contains
                    // 2018.
                    if (userSession.isUserLoggedIn && !userSession.paymentStatus && !name.contains(
                            "2018"
                        )
                    ) {
                        name += "_free"
                        initMoreQuestions()
                    }
                }
                // Path is QAData.getPath(examName), then name, then an optional _free suffix.
                val json = FileHelper.getAssetFileJson(QAData.getPath(examName) + name + ".json")
                val data: ResultResponse<ArrayList<QAViewResponse>> = Gson().fromJson(json.toString(),
                    object : TypeToken<ResultResponse<ArrayList<QAViewResponse>>>() {}.type)
                totalQuestions = data.result
            } catch (e: Exception) {

                // A read or parse failure hides the upsell button and the footer, then reports no
                // results.
                activity?.runOnUiThread {
                    if (view == null) return@runOnUiThread
                    showProgressBar(false)
                    onError()
                    mCallBack?.onError(Resource.toString(R.string.no_result_found))

                }

            }

            activity?.runOnUiThread {
                // The view is gone when the user left while the file was loading.
                if (view == null) return@runOnUiThread
                showProgressBar(false)
                // A file that parses to no questions is treated like a failed read.
                if (totalQuestions == null || totalQuestions!!.isEmpty()) {
                    onError()
                    mCallBack?.onError(Resource.toString(R.string.no_result_found))
                    return@runOnUiThread
                }
                setCurrentPage()
            }
        }).start()
    }

    /**
     * Shows the button that opens the login or payment dialogs in onClick and hides the paging
     * footer. Nothing happens when no activity is attached.
     */
    internal fun initMoreQuestions() = activity?.runOnUiThread {
        if (view == null) return@runOnUiThread
        view!!.moreQuestions.background = DrawableUtils.getDrawable(
            GradientDrawable.RECTANGLE, Resource.toColor(R.color.White), Resource.toColor(R.color.colorPrimary),
            2, 5
        )
        view!!.moreQuestions.visibility = View.VISIBLE
        view!!.footer.visibility = View.GONE

        view!!.moreQuestions.setOnClickListener(this)
    }

    /**
     * Hides both the upsell button and the paging footer. Callers report the error through
     * mCallBack themselves.
     */
    internal fun onError() {
        view!!.moreQuestions.visibility = View.GONE
        view!!.footer.visibility = View.GONE
    }

    private fun setTitle(title: String) {
        // An empty name leaves the current action bar title in place.
        if (title.isEmpty()) return
        mCallBack?.setActionBarTitle(title)
    }

    /**
     * A visible bar also means the page is still being built, and onClick refuses navigation while
     * isProgressBarShowing is true.
     */
    internal fun showProgressBar(isShow: Boolean) {
        if (isShow) {
            view!!.pbar?.visibility = View.VISIBLE
        } else {

            view!!.pbar?.visibility = View.GONE
        }
    }

    private fun isProgressBarShowing(): Boolean {
        return view!!.pbar?.visibility == View.VISIBLE
    }

    /**
     * With more than 10 questions, copies indices pageNo..pageNo+9 (0..9 on a fresh load) and
     * leaves pageNo at 9. With 10 or fewer, shows all of them and sets pageNo to the last index,
     * so Next reports no next page.
     */
    internal fun setCurrentPage() {
        currentQuestions = ArrayList()
        if (totalQuestions != null) {

            if (totalQuestions!!.size > 10) {
                val end = pageNo + 10 - 1
                var i = pageNo
                while (i <= end) {
                    currentQuestions!!.add(totalQuestions!![i])
                    if (i == end) {
                        pageNo = i
                        break
                    }
                    i++
                }
            } else {
                pageNo = totalQuestions!!.size - 1
                currentQuestions = totalQuestions
            }

            addQA()
            // For 25 questions this calls updateView(10), giving the label (1 - 10)/25.
            updateView(pageNo + 1)
            isFirstPage = true
        }
    }

    /**
     * Inflates one item with no parent and appends it to mainView. Returns null when no activity
     * is attached.
     */
    private fun addView(): View? {
        val view = activity?.run {
            LayoutInflater.from(this).inflate(R.layout.item_qa_view, null)
        }
        if (view != null) {
            this.view!!.mainView.addView(view)
        }
        return view
    }

    /**
     * Renders only the page's first question, and the rest follow one by one through onDataLoad.
     * The bar shown here is hidden once the last item has been added.
     */
    @Synchronized
    private fun addQA() {

        // Old items and holders are dropped together, and lastSelected is reset so onItemSelect
        // never indexes a holder from the previous page.
        if (view!!.mainView.childCount > 0) {
            view!!.mainView.removeAllViews()
            dataList?.clear()
            lastSelected = -1
        }

        val view = addView()
        if (view != null) {
            val holder = QAViewHolder(this, view)
            dataList?.add(holder)
            showProgressBar(true)
            // Needs currentQuestions to hold at least one question.
            holder.onBindViewHolder(currentQuestions!![0], 0)
        }
    }

    /**
     * Appends the item after position until the page's last index is reached, then hides the
     * progress bar. With 10 questions, position 8 adds item 9 and position 9 hides the bar. -1 is
     * ignored.
     */
    override fun onDataLoad(position: Int) {

        if (position == -1) return
        Log.d(TAG, position.toString())
        val currentPosition = currentQuestions?.size?.minus(1)
        if (position + 1 <= currentPosition!!) {
            val view = addView()
            if (view != null) {
                val holder = QAViewHolder(this, view)
                holder.onBindViewHolder(currentQuestions!![position + 1], position + 1)
                dataList?.add(holder)
            }

        } else {
            showProgressBar(false)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            // Next computes end, the last index of the next page, and onNextPrevious then copies
            // indices pageNo+1..end.
            R.id.mNext -> {

                if (isProgressBarShowing()) {
                    UIUtils.snack(view!!.mainView, "Data is loading, Please wait...")
                    return
                }

                FirebaseUtil.logEvent(FirebaseEventType.EXAM_NEXT_ICON_CLICK, Bundle())
                // pageNo at the last index means the final page is already showing.
                if (pageNo == totalQuestions?.size!! - 1) {
                    Snackbar.make(view!!.mainView, "No next page", Snackbar.LENGTH_SHORT).show()
                    return
                }
                var end: Int = 0
                // From the first page, pageNo is forced to 9 and end to 19, so the second page
                // holds indices 10..19.
                if (isFirstPage)
                {
                    end = 19
                    pageNo = 9
                    // Second page is shorter than a full page
                    if (end > totalQuestions!!.size - 1) {
                        lastCountDiff = totalQuestions!!.size - pageNo
                        end = totalQuestions!!.size - 1
                    }
                } else {
                    isFirstPage = false
                    // A full page when ten more indices exist: with 30 questions, pageNo 19 gives
                    // end 29. Otherwise the page stops at the last index: with 25 questions,
                    // pageNo 19 gives lastCountDiff 6 and end 24.
                    if ((pageNo + 10) <= (totalQuestions!!.size - 1)) {
                        end = pageNo + 10
                        lastCountDiff = 0
                    } else {
                        lastCountDiff = totalQuestions!!.size - pageNo
                        end = pageNo + lastCountDiff - 1
                    }
                }
                showProgressBar(true)
                onNextPrevious(end)
            }

            R.id.mPrevious -> {

                if (isProgressBarShowing()) {
                    UIUtils.snack(view!!.mainView, "Data is loading, Please wait...")
                    return

                }
                FirebaseUtil.logEvent(FirebaseEventType.EXAM_PREVIOUS_ICON_CLICK, Bundle())
                // The first page has nothing before it.
                if (pageNo == 0 || isFirstPage) {
                    isFirstPage = false
                    Snackbar.make(view!!.mainView, "No previous page", Snackbar.LENGTH_SHORT).show()
                    return
                }
                var end: Int = 0
                // After a short final page, steps back to the full page before it. With 25
                // questions and lastCountDiff 6, this gives end 19 and pageNo 9, so indices 10..19
                // show.
                if(lastCountDiff>0)
                {
                    end = totalQuestions?.size?.minus(lastCountDiff)!!
                    pageNo = end - 10
                    lastCountDiff=0
                }
                else
                {
                    // Otherwise steps back two page ends: from pageNo 29, end becomes 19 and
                    // pageNo 9, giving indices 10..19.
                    end = pageNo - 10
                    pageNo = end - 10
                }

                // A negative value means the first page. From pageNo 19, end would be 9 and pageNo
                // -1, so pageNo becomes 0 and onNextPrevious rebuilds indices 0..9.
                if (pageNo < 0 || end < 0) {
                    pageNo = 0
                    end = 10
                }
                isFirstPage = false
                showProgressBar(true)
                onNextPrevious(end)
            }

            // When logged out, the dialog's OK clears the session and opens login. When logged in,
            // it opens payment details.
            R.id.moreQuestions -> {
                val userSession = UserSession.getInstance()
                if (!userSession.isUserLoggedIn) {
                    var message = Resource.toString(R.string.the_sample_papers_and_guess_questions)
                    message =
                        message + "</br></br>" + Resource.toString(R.string.for_login) + "<b> " +
                                Resource.toString(R.string.click_ok) + "</b></br></br>"
                    DialogUtils.showLoginPaymentDialog(
                        activity, message, "", "",
                        DialogInterface.OnClickListener { dialogInterface, which ->
                            UserSession.getInstance().clearUserSession()
                            AppNavigator.navigate(
                                activity ?: throw
                                NullPointerException(), "login", true, true
                            )
                        }
                    )
                } else {
                    DialogUtils.showPaymentDialog(
                        activity, Resource.toString(R.string.the_sample_papers_and_guess_questions),
                        Resource.toString(R.string.you_have_to_enroll),
                        Resource.toString(R.string.for_payment_details),
                        DialogInterface.OnClickListener { dialogInterface, which ->
                            AppNavigator.navigate(
                                activity ?: throw NullPointerException(),
                                "payment_detail"
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Copies indices pageNo+1..end into currentQuestions and leaves pageNo at end. A pageNo of 0
     * instead means the first page, indices 0..9. With 10 or fewer questions the whole list is
     * reused. addQA then renders the page.
     */
    private fun onNextPrevious(end: Int) {
        currentQuestions = ArrayList()
        if (totalQuestions!!.size > 10) {

            if (pageNo == 0) {
                for (index in 0..9) {
                    currentQuestions?.add(totalQuestions!![index])
                }
                pageNo = 0
                updateView(10)
                isFirstPage = true
            } else {
                isFirstPage = false
                var i = pageNo + 1
                if (i <= end) {
                    while (true) {
                        currentQuestions?.add(totalQuestions!![i])
                        if (i == end) {
                            break
                        }
                        i++
                    }
                }
                pageNo = end
                // The label counts from 1, so pageNo 19 on a ten-question page shows (11 - 20).
                updateView(pageNo + 1)
            }
        } else {
            currentQuestions = totalQuestions
        }
        addQA()
    }

    /**
     * Builds the label "(start - count)/total", where start is the number of the page's first
     * question.
     */
    private fun updateView(count: Int) {
        // With count 25 and 5 questions on the page, start is 21.
        val start : Int = count - (currentQuestions?.size ?: 0) + 1
        view!!.mPage.text = "($start - $count)/${totalQuestions?.size}"
    }

    /**
     * A first tap shows an explanation, a repeat tap on the same item toggles it, and a tap on
     * another item hides the previous one before showing the new one.
     */
    override fun onItemSelect(v: View?, position: Int) {

        Log.d("TAG", position.toString())

        if (lastSelected == -1) {
            dataList?.get(position)?.showExplanation()
        } else if (lastSelected.equals(position)) {
            dataList?.get(position)?.let {
                it.showHideExplanation()
            }
        } else if (!lastSelected.equals(position)) {
            dataList?.get(lastSelected)?.hideExplanation()
            dataList?.get(position)?.showExplanation()
        }
        lastSelected = position
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentCallBackListener) {
            mCallBack = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        mCallBack = null
    }

    /**
     * Button listeners exist only between onResume and onPause, so taps are ignored while the
     * fragment is paused.
     */
    override fun onResume() {
        super.onResume()
        view!!.mPrevious.setOnClickListener(this)
        view!!.mNext.setOnClickListener(this)
    }

    override fun onPause() {
        super.onPause()
        view!!.mPrevious.setOnClickListener(null)
        view!!.mNext.setOnClickListener(null)
    }
}
