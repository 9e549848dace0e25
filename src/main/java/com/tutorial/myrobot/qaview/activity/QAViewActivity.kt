/*
 * Shows an exam's questions ten at a time, loaded through QAViewModel from the exam URL. When the
 * view model publishes the question list, setCurrentPage slices the first page and addQA inflates
 * its first row. onDataLoad then appends each following row one at a time and hides the progress
 * bar after the last one. Next and Previous recompute the page bounds held in pageNo and
 * lastCountDiff, rebuild the rows through onNextPrevious, and are refused while the progress bar
 * is visible. Tapping a row toggles its explanation and closes the one opened before, and the More
 * button opens a login or payment dialog depending on the session.
 */
package com.tutorial.myrobot.qaview.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.DialogInterface
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import com.tutorial.myrobot.R
import com.tutorial.myrobot.global.UserSession
import com.tutorial.myrobot.holder.adapter.QAViewHolder
import com.tutorial.myrobot.home.model.ExamName
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.qaview.model.QAViewResponse
import com.tutorial.myrobot.qaview.viewmodel.QAViewModel
import kotlinx.android.synthetic.main.activity_qa_view.*
import libs.analytics.firebase.FirebaseEventType
import libs.analytics.firebase.FirebaseUtil
import libs.utils.DialogUtils
import libs.utils.DrawableUtils
import libs.utils.Resource
import libs.utils.UIUtils

class QAViewActivity : AppCompatActivity(), View.OnClickListener, QAViewHolder.OnItemSelectListener {

    lateinit var viewModel: QAViewModel
    /**
     * Full question list from the view model; every page is sliced out of it by index.
     */
    private var totalQuestions: List<QAViewResponse>? = null
    /**
     * Usually the 0-based index of the last question on the current page, so 9 after the first
     * page of a long list. It is 0 after Previous returns to the first page, and onNextClick
     * treats that case as 9 by checking isFirstPage.
     */
    private var pageNo: Int = 0
    /**
     * Holders for the rows in mainView, in the same order, so a row position from onItemSelect
     * indexes straight into this list.
     */
    private var dataList: ArrayList<QAViewHolder>? = null
    /**
     * The slice currently shown; onDataLoad walks it to add rows and updateView uses its size for
     * the label.
     */
    private var currentQuestions: List<QAViewResponse>? = null
    /**
     * Nonzero only after Next reached a final page shorter than ten. It holds the question count
     * minus the old pageNo: with 25 questions and pageNo 19 it is 6, and Previous uses 25 - 6 = 19
     * to recover that old end index.
     */
    private var lastCountDiff: Int = 0
    /**
     * True while the first page is shown; Previous refuses to move and Next restarts from index 9.
     */
    private var isFirstPage: Boolean = false
    /**
     * Row whose explanation was toggled last, or -1 when none; it is reset whenever rows are
     * rebuilt so it never points past dataList.
     */
    private var lastSelected: Int = -1

    /**
     * init must run first because setObserver and getData both use the lateinit viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qa_view)
        init()
        setObserver()
        getData()
    }

    private fun init() {
        dataList = ArrayList()
        viewModel = ViewModelProviders.of(this).get(QAViewModel::class.java)
        viewModel.setBundleData(intent.extras)
    }

    private fun initActionBar(examName: ExamName?) {
        supportActionBar?.title = examName?.examTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayUseLogoEnabled(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initMoreQuestions() {
        moreQuestions.background = DrawableUtils.getDrawable(
            0,
            Resource.toColor(R.color.White),
            Resource.toColor(R.color.colorPrimary),
            2,
            5
        )
        moreQuestions.visibility = View.VISIBLE
        footer.visibility = View.GONE
    }

    /**
     * The error observer also hides the progress bar, which unblocks Next and Previous after a
     * failed load.
     */
    private fun setObserver() {
        viewModel.qaList.observe(this, Observer {
            updateViews(it)
        })
        viewModel.examName.observe(this, Observer {
            initActionBar(it)
        })
        viewModel.onError()?.observe(this, Observer {
            showProgressBar(false)
            UIUtils.snack(pbar, it?.errorMessage)
        })
    }

    /**
     * Requests the list only if the view model already holds an exam name with a URL; otherwise
     * nothing is fetched and no observer fires.
     */
    fun getData() {
        val examName = viewModel.examName.value
        examName?.url?.let { viewModel.fetchQAList(it) }
    }

    /**
     * A null or empty result only shows a snackbar and keeps whatever list was there before.
     */
    private fun updateViews(list: List<QAViewResponse>?) {
        if (list.isNullOrEmpty()) {
            UIUtils.snack(pbar, Resource.toString(R.string.no_result_found))
            return
        }
        totalQuestions = list
        setCurrentPage()
    }

    /**
     * With pageNo at 0 and more than ten questions, indices 0..9 are copied and pageNo becomes 9.
     * With seven questions the whole list is used, pageNo becomes 6 and the label reads "(1 -
     * 7)/7".
     */
    private fun setCurrentPage() {
        currentQuestions = ArrayList()
        totalQuestions?.let { list ->
            if (list.size > 10) {
                var currentPage = pageNo
                val last = pageNo + 10 - 1
                for (i in currentPage..last) {
                    totalQuestions?.let {
                        it[i]?.let {
                            (currentQuestions as ArrayList<QAViewResponse>).add(it)
                        }
                    }
                }
                currentPage = last
                pageNo = currentPage
            } else {
                pageNo = totalQuestions?.size!! - 1
                currentQuestions = totalQuestions
            }
            addQA()
            updateView(pageNo + 1)
            isFirstPage = true
        }
    }

    @Synchronized
    private fun addQA() {
        // Clearing the old rows, holders and selection together keeps row positions, dataList
        // indices and lastSelected aligned.
        if (mainView.childCount > 0) {
            mainView.removeAllViews()
            dataList?.clear()
            lastSelected = -1
        }
        val view = addView()
        view?.let {
            val qaViewHolder = QAViewHolder(this, view)
            dataList?.add(qaViewHolder)
            showProgressBar(true)
            qaViewHolder.onBindViewHolder(currentQuestions?.get(0)!!, 0)
        }

    }

    private fun addView(): View {
        val view: View = LayoutInflater.from(this).inflate(R.layout.item_qa_view, null)
        mainView.addView(view)
        return view
    }

    /**
     * Builds the "(start - end)/total" label, where index is the 1-based number of the last shown
     * question and start that of the page's first question: with 25 questions, index 25 on the
     * short final page of 5 gives start 21.
     */
    private fun updateView(index: Int) {
        val start = index - (currentQuestions?.size ?: 0) + 1

        mPage.text = "($start - $index)/${totalQuestions?.size}"
    }

    /**
     * Each call adds the row after position, so n questions need n - 1 successful calls to fill
     * the page. Any call whose position is the last index hides the progress bar instead.
     */
    override fun onDataLoad(position: Int) {
        if (position == -1) return

        if (position + 1 <= currentQuestions?.size?.minus(1)!!) {
            val view = addView()
            view?.let {
                val qaViewHolder = QAViewHolder(this, view)
                qaViewHolder.onBindViewHolder(currentQuestions?.get(position + 1)!!, position + 1)
                dataList?.add(qaViewHolder)
            }
        } else {
            showProgressBar(false)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.moreQuestions -> onMoreClick()
            R.id.mNext -> onNextClick()
            R.id.mPrevious -> onPreviousClick()
            else -> {
            }
        }
    }

    /**
     * Needs the progress bar to be hidden, since the rows of the current page are still being
     * added while it shows.
     */
    private fun onPreviousClick() {
        if (isProgressBarShowing()) {
            UIUtils.snack(mainView, "Data is loading, Please wait...")
            return
        }

        FirebaseUtil.logEvent(FirebaseEventType.EXAM_PREVIOUS_ICON_CLICK, Bundle())
        if (pageNo == 0 || isFirstPage) {
            isFirstPage = false
            Snackbar.make(mainView, "No previous page", Snackbar.LENGTH_SHORT).show()
            return
        }

        var lastPageNo: Int
        // Leaving a short final page: with 25 questions and lastCountDiff 6, lastPageNo is 19 and
        // pageNo 9, so onNextPrevious reloads indices 10..19.
        if (lastCountDiff > 0) {
            lastPageNo = totalQuestions?.size!! - lastCountDiff
            pageNo = lastPageNo - 10
            lastCountDiff = 0
        } else {
            // On a full page ending at 19 this gives lastPageNo 9 and pageNo -1. The clamp below
            // turns that into the first page, because onNextPrevious treats pageNo 0 as "show
            // 0..9".
            lastPageNo = pageNo - 10
            pageNo = lastPageNo - 10
        }
        if (pageNo < 0 || lastPageNo < 0) {
            pageNo = 0
            lastPageNo = 10
        }

        isFirstPage = false
        showProgressBar(true)
        onNextPrevious(lastPageNo)
    }


    private fun onNextClick() {

        if (isProgressBarShowing()) {
            UIUtils.snack(mainView, "Data is loading, Please wait...")
            return
        }

        FirebaseUtil.logEvent(FirebaseEventType.EXAM_NEXT_ICON_CLICK, Bundle())
        // pageNo equal to the last index means the final question is already on screen.
        if (pageNo == totalQuestions?.size!! - 1) {
            Snackbar.make(mainView, "No next page", Snackbar.LENGTH_SHORT).show()
            return
        }

        // The first page always ends at index 9, even after returning to it
        if (isFirstPage) {
            pageNo = 9
        }
        isFirstPage = false
        val lastPageNo: Int
        // With 25 questions and pageNo 9, the next page is 10..19. From pageNo 19, 29 exceeds 24,
        // so lastCountDiff becomes 6 and lastPageNo 24, and the short page 20..24 is loaded.
        if (pageNo + 10 <= totalQuestions?.size!! - 1) {
            lastCountDiff = 0
            lastPageNo = pageNo + 10
        } else {
            lastCountDiff = totalQuestions?.size!! - pageNo
            lastPageNo = pageNo + lastCountDiff - 1
        }

        showProgressBar(true)
        onNextPrevious(lastPageNo)
    }

    private fun onMoreClick() {
        // Anonymous users get a message with HTML-style breaks and bold text, and confirming
        // clears the session before opening the login screen.
        if (!UserSession.getInstance().isUserLoggedIn()) {
            var alertMsg = StringBuilder()
                .append(Resource.toString(R.string.the_sample_papers_and_guess_questions))
                .append("</br></br>")
                .append(Resource.toString(R.string.for_login))
                .append("<b> " + Resource.toString(R.string.click_ok) + "</b>")
                .append("</br></br>")
            DialogUtils.showLoginPaymentDialog(
                this,
                alertMsg.toString(),
                "",
                "",
                DialogInterface.OnClickListener { dialog, which ->
                    UserSession.getInstance().clearUserSession()
                    AppNavigator.navigate(
                        this@QAViewActivity,
                        "login",
                        true,
                        true
                    )
                })
        } else {
            DialogUtils.showPaymentDialog(
                this,
                Resource.toString(R.string.the_sample_papers_and_guess_questions),
                Resource.toString(R.string.you_have_to_enroll),
                Resource.toString(R.string.for_payment_details),
                DialogInterface.OnClickListener { _, _ ->
                    AppNavigator.navigate(
                        this@QAViewActivity,
                        "payment_detail"
                    )
                }
            )
        }
    }

    /**
     * Loads indices pageNo + 1 through lastPageNo, so callers set pageNo to the end of the
     * preceding page. It leaves pageNo at the new page's end, except that pageNo 0 always means
     * the first ten with isFirstPage set.
     */
    private fun onNextPrevious(lastPageNo: Int) {
        currentQuestions = ArrayList()
        totalQuestions?.let { list ->
            if (list.size > 10) {
                if (pageNo == 0) {
                    for (i in 0..9) {
                        totalQuestions?.let {
                            it[i]?.let {
                                (currentQuestions as ArrayList<QAViewResponse>).add(it)
                            }
                        }
                    }
                    pageNo = 0
                    updateView(10)
                    isFirstPage = true
                } else {
                    isFirstPage = false
                    val first = pageNo + 1
                    for (i in first.. lastPageNo) {
                        (currentQuestions as ArrayList<QAViewResponse>).add(totalQuestions!![i])
                    }
                    pageNo = lastPageNo
                    updateView(pageNo + 1)
                }
            } else {
                currentQuestions = totalQuestions
            }
        } ?: run {
            currentQuestions = totalQuestions
        }
        addQA()
    }

    /**
     * Tapping the open row toggles it, tapping another row closes the previous one first, and the
     * first tap after a rebuild just opens the row.
     */
    override fun onItemSelect(v: View?, position: Int) {
        if (lastSelected == -1) {
            dataList?.get(position)?.showExplanation()
        } else {
            if (lastSelected == position) dataList?.get(position)?.showHideExplanation() else {
                dataList?.get(lastSelected)?.hideExplanation()
                dataList?.get(position)?.showExplanation()
            }
        }

        lastSelected = position
    }

    override fun onResume() {
        super.onResume()
        // Listeners exist only while the activity is resumed, so clicks cannot trigger paging or
        // dialogs after onPause.
        mPrevious.setOnClickListener(this)
        mNext.setOnClickListener(this)
        moreQuestions.setOnClickListener(this)
    }

    override fun onPause() {
        super.onPause()
        mPrevious.setOnClickListener(null)
        mNext.setOnClickListener(null)
        moreQuestions.setOnClickListener(null)
    }

    /**
     * The progress bar's visibility acts as the loading flag that blocks paging while rows are
     * still being added.
     */
    private fun isProgressBarShowing(): Boolean {
        val progressBar = findViewById<View?>(R.id.pbar);
        return progressBar != null && progressBar.visibility == View.VISIBLE;
    }

    private fun showProgressBar(isShow: Boolean) {
        if (isShow) {
            findViewById<View?>(R.id.pbar)?.visibility = View.VISIBLE;
        } else {
            findViewById<View?>(R.id.pbar)?.visibility = View.GONE;
        }
    }

}
