/*
 * Runs a timed quiz one question page at a time, backed by an activity-scoped RobotViewModel that
 * fetches pages and keeps the ones already loaded. When the view is created, the fragment resets
 * its counters, wires the next and previous buttons, observes the ViewModel's test and error
 * streams, then requests the current page. Each page that arrives is drawn by updateView, which
 * also starts the countdown on the first page. Next scores the chosen option, then shows a cached
 * page, fetches the next one, or on the last page records totals through updateResultData and
 * replaces itself with TestResultFragment; the countdown reaching zero takes the same result path.
 */
package com.tutorial.myrobot.view.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.Toast
import com.myairtelapp.ola.viewmodels.RobotViewModel
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.interfaces.FragmentCallBackListener
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.ExamDetailsModel
import com.tutorial.myrobot.data.model.TestResponseModel
import com.tutorial.myrobot.global.UserSession
import java.text.SimpleDateFormat
import kotlinx.android.synthetic.main.fragment_test.*
import kotlinx.android.synthetic.main.fragment_test.view.*
import libs.recyclerview.ItemVH
import libs.recyclerview.interfaces.VHClickable
import libs.utils.Resource

/**
 * Acts as the click listener for the next and previous buttons and as the VHClickable target for
 * row clicks.
 */
class TestFragment : Fragment(), VHClickable, View.OnClickListener {

    /**
     * The page now on screen; onNext and onPrevious read its page number and answers, and onNext
     * returns early while it is null.
     */
    private var dataObject: ExamDetailsModel? = null
    /**
     * Both counters are raised only by checkUpdateCount, reset in initVariables, and sent as
     * strings by updateResultData.
     */
    var counterForCorrectAnswer = 0
    var counterForWrongAnswer = 0
    private var mCallBack: FragmentCallBackListener? = null
    private lateinit var mViewModel: RobotViewModel
    /**
     * One-based number of the checked option, 1 to 4, set in onNext.
     */
    var selectedOption: Int = 0
    var pageCount: Int = 0
    var currentPage: Int = 0
    var startTime: Long = 0
    var endTime: Long = 0
    /**
     * Default length; updateView replaces it with the parsed chapter duration before starting the
     * timer.
     */
    var millisInFuture: Long = 50000
    val countDownInterval: Long = 1000
    /**
     * Set by onNext on the last page so that the timer's next tick cancels it.
     */
    private var isCancelled: Boolean = false
    private var countDownTimer: CountDownTimer? = null

    companion object {
        private val TAG = TestFragment::class.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu is not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any items already in the menu so that only one of the two menus below is shown,
        // chosen by login state.
        menu.clear()
        val userSession: UserSession = UserSession.getInstance()
        if (userSession.isUserLoggedIn) {
            inflater.inflate(R.menu.menu_without_search_signout, menu)
        } else {
            inflater.inflate(R.menu.menu_without_search_signin, menu)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_test, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initVariables must run first because setObserver and getData use mViewModel, and the
        // observer is registered before getData so the requested page is drawn when it arrives.
        initVariables()
        initViews()
        setObserver()
        getData()
    }

    //initialize viewModel
    private fun initVariables() {
        // The ViewModel is scoped to the activity, so the fetched pages and page number outlive
        // this fragment. The page number is reset to 1 each time the view is created, and so are
        // the counts and the clock: the countdown starts again when page 1 is shown.
        mViewModel = ViewModelProviders.of(activity!!).get(RobotViewModel::class.java)
        mViewModel.updatePageNo(1)
        counterForCorrectAnswer = 0
        counterForWrongAnswer = 0
        startTime = 0L
        isCancelled = false
    }

    private fun initViews() {
        // mCallBack is set in onAttach only when the host implements the listener; otherwise it
        // stays null and these calls do nothing.
        mCallBack?.showFooter()
        with(view!!) {
            txtNext.setOnClickListener(this@TestFragment)
            txtPrevious.setOnClickListener(this@TestFragment)
        }
    }

    /**
     * Builds the timer without starting it; updateView calls start() on it.
     */
    private fun timer(millisInFuture: Long, countDownInterval: Long): CountDownTimer {
        return object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {

                // The timer stops itself on the tick after onNext sets isCancelled. Calling
                // cancel() here also keeps onFinish from opening the result screen a second time.
                // onDestroyView cancels it when the view goes.
                if (isCancelled) {
                    cancel()
                } else {
                    // For example, 3,725,000 ms left gives 3725 % 60 = 5 seconds, 62 % 60 = 2
                    // minutes and 1 hour, shown as 01, 02, 05.
                    val sec = millisUntilFinished / 1000 % 60
                    val minutes = millisUntilFinished / (60 * 1000) % 60
                    val hours = millisUntilFinished / (60 * 60 * 1000) % 24
                    view!!.txttimeremainHH?.text = String.format("%02d", hours)
                    view!!.txttimeremainMM?.text = String.format("%02d", minutes)
                    view!!.txttimeremainSS?.text = String.format("%02d", sec)
                }

            }

            /**
             * Runs when the time runs out, recording the counts reached so far and opening the
             * result screen.
             */
            override fun onFinish() {
                updateResultData()
                goToTestResult()
            }
        }

    }

    private fun goToTestResult() {
        // Using the fragment's own container id puts the result screen in this fragment's place,
        // and the back stack entry lets Back return here.
        activity!!.supportFragmentManager
                .beginTransaction()
                .replace(id, TestResultFragment(), "rageComicList")
                .addToBackStack(null)
                .commit()
    }

    //set observer to the live data
    private fun setObserver() {
        // Bound to viewLifecycleOwner so updates stop with the view; the spinner is hidden either
        // way, and isTestDataAvailable decides between drawing the page and hiding the question
        // layout with a "no result" message.
        mViewModel.onTestResponse()?.observe(viewLifecycleOwner, Observer<ExamDetailsModel> { it ->
            showProgressBar(false)
            if (mViewModel.isTestDataAvailable) {
                updateView(it)
            } else {
                view!!.layouQa.visibility = View.GONE
                mCallBack?.onError(Resource.toString(R.string.no_result_found))
            }

        })
        mViewModel.onError()?.observe(viewLifecycleOwner, Observer<ErrorModel> {
            // Only errors carrying a TestResponseModel are reported here; errors with any other
            // dataObject are ignored.
            if (it?.dataObject is TestResponseModel) {
                mCallBack?.onError(Resource.toString(R.string.something_went_wrong_please_try))
                Log.d(TAG, it?.errorMessage)
            }

        })
    }

    //method to get test questions
    private fun getData() {
        // The spinner shown here is hidden by the test response observer in setObserver.
        showProgressBar(true)
        mViewModel.getTestData()
    }

    private fun showProgressBar(show: Boolean) {

        when {
            show -> view!!.pb.visibility = View.VISIBLE
            else -> view!!.pb.visibility = View.GONE
        }
    }

    override fun onViewHolderClicked(holder: ItemVH<*>?, view: View?) {
        Log.d(TAG, view?.id?.toString())
        // The clicked view's id is only logged; a new TestFragment replaces whatever is in
        // test_container, under the back stack name "test".
        activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.test_container, TestFragment(), "test")?.addToBackStack("test")
                ?.commit()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so its callbacks no longer run against a view that is gone.
        countDownTimer?.cancel()
    }

    private fun updateView(data: ExamDetailsModel?) {
        // Kept so that later button clicks act on this page.
        dataObject = data
        view!!.layouExplanation.visibility = View.GONE
        view!!.layouQa.visibility = View.VISIBLE
        when {
            data?.currentPage != null -> when {
                data?.currentPage == 1 && startTime == 0L -> {
                    view!!.txtTitleHeading.text = data?.className//Heading of the class
                    view!!.txtTotalTime.text = "Chapter Duration : " + data?.duration
                    // Duration is read as hours, minutes and seconds and summed to milliseconds.
                    // For example, "00:45:30" gives 0 + 45*60000 + 30*1000 = 2,730,000 ms. The
                    // timer and startTime are set only when page 1 is first shown on this view.
                    millisInFuture = (SimpleDateFormat("hh:mm:s").parse(data?.duration!!).hours * 60 * 60 * 1000).toLong() +
                            (SimpleDateFormat("hh:mm:s").parse(data?.duration!!).minutes * 60 * 1000).toLong() +
                            ((SimpleDateFormat("hh:mm:s").parse(data?.duration!!).seconds) * 1000).toLong()
                    startTime = System.currentTimeMillis()
                    countDownTimer = timer(millisInFuture, countDownInterval).start()
                }
            }
        }
        when {
            // From page 2 on, the previous selection is cleared and the previous button is shown;
            // on page 1 INVISIBLE hides it but keeps its space in the layout.
            data?.currentPage!! > 1 -> {
                view!!.radioGroupAnswer.clearCheck()
                view!!.txtPrevious.visibility = View.VISIBLE
            }
            else -> view!!.txtPrevious.visibility = View.INVISIBLE
        }


        view!!.txtTotalQuestion?.text = "Total Question: " + data?.totalPage
        view!!.txtQuestionNumber.text = data?.currentPage!!.toString()

        // pageCount is later sent by updateResultData as the total question count.
        currentPage = data?.currentPage!!
        pageCount = data?.totalPage!!
        // Both branches use the single-argument fromHtml; only the newer branch trims surrounding
        // whitespace from the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view!!.txtQuestion?.text = Html.fromHtml(data?.html).trim()
        } else {
            view!!.txtQuestion?.text = Html.fromHtml(data?.html)
        }


        view!!.radioOption1?.text = data?.option1
        view!!.radioOption2?.text = data?.option2
        view!!.radioOption3?.text = data?.option3
        view!!.radioOption4?.text = data?.option4
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.txtNext -> {
                onNext()
            }
            R.id.txtPrevious -> {
                onPrevious()
            }
        }
    }

    //method for previous
    private fun onPrevious() {
        when {
            // The previous button's visibility is set from the page shown before moving.
            dataObject?.currentPage!! == 1 -> view!!.txtPrevious.visibility = View.GONE
            else -> view!!.txtPrevious.visibility = View.VISIBLE
        }

        // Page n is cached at index n-1, so the previous page is at currentPage-2. For example, on
        // page 3 index 1 (page 2) is shown, while on page 1 the index would be -1 and a snackbar
        // is shown instead.
        if (dataObject?.currentPage!! - 2 >= 0) {

            Log.e("cccccccccc", mViewModel.testListData?.size.toString())
            Log.e("ddddddddd", dataObject?.currentPage.toString())
            updateView(mViewModel.testListData?.get(dataObject?.currentPage!! - 2))
        } else {
            val snackBar: Snackbar = Snackbar.make(view!!.root_layout, "No previous page/topic", Snackbar.LENGTH_SHORT)
            snackBar.show()
        }
    }

    //method for next
    private fun onNext() {
        if (dataObject == null) return
        // One of the four options must be checked; otherwise a toast is shown and the page stays.
        if (radioOption1.isChecked || radioOption2.isChecked
                || radioOption3.isChecked || radioOption4.isChecked) {
        } else {
            Toast.makeText(activity, "Please attempt the question", Toast.LENGTH_LONG).show()
            return
        }

        val selectedId: Int? = view!!.radioGroupAnswer?.checkedRadioButtonId

        // The answers name the correct option by its number, 1 to 4.
        selectedOption = getOptionItemSelected(selectedId!!) + 1
        // Finds the chosen button by its position in radioGroupAnswer, index selectedOption-1.
        val choice = view!!.radioGroupAnswer.getChildAt(selectedOption - 1) as RadioButton
        val text = choice.text as String
        // Only "Objective" pages are scored; other pages advance without changing the counts.
        if (dataObject?.questionMethodName == "Objective") {
            // Each non-empty answer field is compared on its own. For example, with option 2
            // chosen, answer1 "2" and answer2 "3", one correct and one wrong are added.
            val correctAnswer1: String? = dataObject?.answer1?.toString()

            if (!correctAnswer1.isNullOrEmpty()) {
                checkUpdateCount(selectedOption.toString(), correctAnswer1)
            }

            val correctAnswer2: String? = dataObject?.answer2?.toString()
            if (!correctAnswer2.isNullOrEmpty()) {
                Log.e("answer2===", correctAnswer2)
                checkUpdateCount(selectedOption.toString(), correctAnswer2)
            }

            if (!dataObject?.answer3.isNullOrEmpty()) {
                Log.e("answer3===", dataObject?.answer3?.toString())
                checkUpdateCount(selectedOption.toString(), dataObject?.answer3?.toString())
            }

            if (!dataObject?.answer4.isNullOrEmpty()) {
                Log.e("answer4===", dataObject?.answer4?.toString())
                checkUpdateCount(selectedOption.toString(), dataObject?.answer4?.toString())
            }
        }

        pageCount = dataObject?.totalPage!!
        when {
            // On the last page, the timer is flagged to stop, the results are recorded and the
            // result screen replaces this fragment.
            dataObject?.currentPage == pageCount -> {
                val snackBar: Snackbar = Snackbar.make(view!!.root_layout, "No next page", Snackbar.LENGTH_SHORT)
                isCancelled = true
                updateResultData()
                goToTestResult()
                snackBar.show()


            }
            // testListData caches pages already fetched, with page n at index n-1. The next page
            // is shown from the cache when present; otherwise the page number is raised and
            // fetched. For example, on page 2 of 3 with 2 cached pages, page 3 is fetched. With 3
            // cached, index 2 is shown.
            mViewModel.testListData?.size!! >= dataObject?.currentPage!! + 1 ->
                updateView(mViewModel.testListData?.get(dataObject?.currentPage!!))
            else -> {
                // The page number is raised before the fetch so the ViewModel requests the next
                // page, which the observer then draws.
                mViewModel.incPageNo()
                getData()
            }
        }

    }

    /**
     * Records the elapsed time, the counts so far and the submission fields on the shared
     * ViewModel, for the result request.
     */
    private fun updateResultData() {
        endTime = System.currentTimeMillis()
        // Time since page 1 was first shown on this view; for example, 125,000 ms becomes
        // "00:02:05".
        val deltaTime = endTime - startTime
        mViewModel.updateTotalQuestion(pageCount.toString())
        mViewModel.updateTimeTaken(convertMillisToHMmSs(deltaTime))
        mViewModel.updateTotalCorrect(counterForCorrectAnswer.toString())
        mViewModel.updateTotalIncorrect(counterForWrongAnswer.toString())
        // The remaining fields are sent as fixed string values.
        mViewModel.updateNotAttempted("1")
        mViewModel.updateChapterId("1")
        mViewModel.updateTypeOfMaterialId("4")
        mViewModel.updateChapterLevelId("2")
        mViewModel.updateUserid("1")
    }

    private fun checkUpdateCount(toCompare: String?, toCorrectOne: String?) {
        if (toCorrectOne == toCompare) {
            counterForCorrectAnswer++
        } else {
            counterForWrongAnswer++
        }
    }

    /**
     * Maps the four radio ids to 0 to 3 and any other id to -1; onNext checks that an option is
     * selected before calling this.
     */
    private fun getOptionItemSelected(optionId: Int): Int {
        when (optionId) {
            R.id.radioOption1 -> return 0
            R.id.radioOption2 -> return 1
            R.id.radioOption3 -> return 2
            R.id.radioOption4 -> return 3
        }
        return -1
    }

    fun isNullOrEmpty(str: Int?): Boolean {
        return str == null || str.equals("")
    }

    override fun onDetach() {
        super.onDetach()
        mCallBack = null
    }

    /**
     * The host is kept as the callback only if it implements FragmentCallBackListener, and
     * onDetach clears it again.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentCallBackListener)
            mCallBack = context
    }

    /**
     * Unlike the countdown display, hours are not wrapped at 24; for example, 3,725,000 ms gives
     * "01:02:05".
     */
    fun convertMillisToHMmSs(millis: Long): String {
        val s = millis / 1000 % 60
        val m = millis / (1000 * 60) % 60
        val h = millis / (1000 * 60 * 60)
        return String.format("%02d:%02d:%02d", h, m, s)
    }

}
