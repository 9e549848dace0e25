/*
 * Shows a finished test's score, rank, percentage, percentile and time taken, which it reads from
 * the RobotViewModel shared through the host activity. When the view is created, it binds the view
 * model, wires the two text buttons, subscribes to the result and error streams, then asks the
 * view model to load the result. The result arrives through the observer and fills the views in
 * updateView. Errors reach the host only if the host activity implements FragmentCallBackListener,
 * which onAttach and onDetach track. The buttons swap this fragment in the activity container for
 * the test screen or the review screen.
 */
package com.tutorial.myrobot.view.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.myairtelapp.ola.viewmodels.RobotViewModel
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.interfaces.FragmentCallBackListener
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.TestResultResponseModel

import kotlinx.android.synthetic.main.fragment_result_test.*

import libs.recyclerview.ItemVH
import libs.recyclerview.interfaces.VHClickable
import libs.utils.Resource

class TestResultFragment: Fragment(), VHClickable, View.OnClickListener {

    private lateinit var mViewModel: RobotViewModel
    /**
     * Set in onAttach and cleared in onDetach, so calls through it are skipped while the fragment
     * is detached.
     */
    private var mCallBack: FragmentCallBackListener? = null

    companion object {
        private val TAG = TestResultFragment::class.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_result_test, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: mViewModel is lateinit, so initVariables must run before setObserver and
        // getResultData touch it.
        initVariables()
        initViews()
        setObserver()
        getResultData()
    }

    private fun initViews() {
        txtAttemptAgain.setOnClickListener(this)
        txtViewAnswer.setOnClickListener(this)
    }

    private fun initVariables() {
        // The view model is scoped to the activity, so fragments of the same activity that ask for
        // RobotViewModel get this same instance; activity!! throws if the fragment is not
        // attached.
        mViewModel = ViewModelProviders.of(activity!!).get(RobotViewModel::class.java)
    }

    private fun setObserver() {
        mViewModel?.onTestResultResponse()?.observe(this, object: Observer<TestResultResponseModel?>{
            override fun onChanged(response: TestResultResponseModel?) {
                updateView(response)

            }
        })

        mViewModel?.onError()?.observe(this, object : Observer<ErrorModel?>{
            override fun onChanged(error: ErrorModel?) {
                // Only errors whose dataObject is a TestResultResponseModel are handled here, and
                // all others are ignored.
                if(error?.dataObject is TestResultResponseModel) {
                    mCallBack?.onError(Resource.toString(R.string.something_went_wrong_please_try))
                    Log.d(TAG, error?.errorMessage)
                }
            }
        })
    }

    private fun getResultData() {
        // This only starts the load; the result comes back through the onTestResultResponse
        // observer registered in setObserver.
        mViewModel.getTestResultData()
    }

    override fun onViewHolderClicked(holder: ItemVH<*>?, view: View?) {
        Log.d(TAG, view?.id?.toString())
        // Opens a fresh TestResultFragment and adds the transaction to the back stack, so Back
        // returns to this one.
        activity?.supportFragmentManager?.beginTransaction()?.replace(R.id.containerActivity, TestResultFragment(), "testresult")
            ?.addToBackStack("testresult")?.commit()
    }


    override fun onClick(v: View) {
        when(v.id) {
            R.id.txtAttemptAgain -> onAttemptAgain()
            R.id.txtViewAnswer -> onViewAnswer()
        }
    }

    /**
     * [onViewAnswer] To open Review fragment.
     */
    private fun onViewAnswer() {
        // Unlike onViewHolderClicked, no back stack entry is added, so this result screen is
        // replaced rather than kept under the review screen.
        activity!!.supportFragmentManager.beginTransaction().replace(R.id.containerActivity, ReviewResultFragment(), "REVIEW_RESULT_FRAGMENT").commit()
    }

    /**
     * [onAttemptAgain]  To open Test Fragment.
     */
    private fun onAttemptAgain() {
        activity!!.supportFragmentManager.beginTransaction().replace(R.id.containerActivity, TestFragment(), "TestFragment").commit()
    }


    override fun onResume() {
        super.onResume()

    }
    override fun onPause() {
        super.onPause()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mCallBack stays null when the host does not implement the listener, so the error
        // callback becomes a no-op.
        if (context is FragmentCallBackListener)
            mCallBack = context
    }

    override fun onDetach() {
        super.onDetach()
        mCallBack = null
    }

    private fun updateView(dataObject: TestResultResponseModel?) {
            // Safe calls mean a null response or null score sets these four texts to null instead
            // of throwing.
            txtTotalScore.text = dataObject?.score?.scoreValue?.toString()
            txtCorrect.text = dataObject?.score?.totalCorrect
            txtInCorrect.text = dataObject?.score?.totalIncorrect
            txtNotAttempted.text = dataObject?.score?.notAttempted
            // Each optional section is filled only when its value's string form is non-empty; a
            // null value gives a null string, so the section keeps its layout text. For example, a
            // rank value of 5 becomes "5" and is shown.
            if (!isNullOrEmpty(dataObject?.rank?.value?.toString())) {
                txtRank.text = dataObject?.rank?.value.toString()
                txtTitleRank.text = dataObject?.rank?.title
            }

        if (!isNullOrEmpty(dataObject?.percentage?.value?.toString())) {
            txtPercentage.text = dataObject?.percentage?.value.toString()
            txtTitlePercentage.text = dataObject?.percentage?.title
            txtPercentageDescr.text = dataObject?.percentage?.description.toString()
        }

        if (!isNullOrEmpty(dataObject?.percentile?.value?.toString())) {
            txtPercentileInDigits.text = dataObject?.percentile?.value.toString()
            txtTitlePercentile.text = dataObject?.percentile?.title
            txtPercentileDescr.text = dataObject?.percentile?.description.toString()
        }

        if (!isNullOrEmpty(dataObject?.timeTaken?.value)) {
            txtTimetaken.text = dataObject?.timeTaken?.value
            txtTitleTimeTaken.text = dataObject?.timeTaken?.title
            txtTimeTakenDescr.text = dataObject?.timeTaken?.description
        }
    }


    /**
     * True only for null or zero length; a blank string such as " " counts as present.
     */
    fun isNullOrEmpty(str: String?): Boolean {
        return (str == null || str.length == 0)
    }
}
