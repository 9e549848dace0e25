/*
 * Shows a list of subjects or exam papers for the selected class and sends taps on list rows to
 * the matching next screen. Its data and selection state live in an activity-scoped
 * RobotViewModel, so other fragments of the same activity see the same values. onViewCreated
 * creates the adapter and view model, sets up the list, registers LiveData observers and then
 * starts a fetch; the observers push the view model's feed lists into the adapter or report errors
 * through the host callback. A tap is routed by the type of the tapped view's tag, and exam papers
 * whose name contains "sample" are gated on payment and login.
 */
package com.tutorial.myrobot.view.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import com.myairtelapp.ola.viewmodels.RobotViewModel
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.interfaces.FragmentCallBackListener
import com.tutorial.myrobot.data.model.Chapter
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.ExamListResponse
import com.tutorial.myrobot.data.model.SubjectResponse
import com.tutorial.myrobot.global.UserSession
import com.tutorial.myrobot.holder.ItemTypeHandler
import com.tutorial.myrobot.home.model.ExamName
import com.tutorial.myrobot.navigator.AppNavigator
import libs.analytics.firebase.FirebaseEventType
import libs.analytics.firebase.FirebaseScreenName
import libs.analytics.firebase.FirebaseUtil
import libs.recyclerview.FeedItemList
import libs.recyclerview.GenericListAdapter
import libs.recyclerview.ItemVH
import libs.recyclerview.interfaces.VHClickable
import libs.utils.DialogUtils
import libs.utils.Resource
import libs.utils.StringUtils

/**
 * Acts as the adapter's click handler (VHClickable), but only between onResume and onPause.
 */
class SubjectFragment : Fragment(), VHClickable {

    companion object {
        private val TAG = SubjectFragment::class.java.simpleName
    }

    /**
     * Created in initVariables with an empty FeedItemList and filled later by the observers
     * through updateItems.
     */
    private lateinit var mAdapter: GenericListAdapter
    /**
     * Obtained with the activity as scope, so it is the same instance that other fragments of this
     * activity get from ViewModelProviders.
     */
    private lateinit var mViewModel: RobotViewModel
    /**
     * Stays null when the host does not implement FragmentCallBackListener; every use goes through
     * ?. and is then skipped.
     */
    private var mCallBack: FragmentCallBackListener? = null
    private lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the framework never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears any items already in the menu before the sign-in or sign-out variant is inflated.
        menu?.clear()
        val userSession = UserSession.getInstance()
        if (userSession.isUserLoggedIn) {
            inflater?.inflate(R.menu.menu_without_search_signout, menu)
        } else {
            inflater?.inflate(R.menu.menu_without_search_signin, menu)
        }
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar?.setHomeButtonEnabled(false)
        (activity as AppCompatActivity).supportActionBar?.setDisplayUseLogoEnabled(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subject, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This order is required: the lateinit adapter and view model are assigned in
        // initVariables, and the later steps would throw UninitializedPropertyAccessException if
        // they ran first.
        initVariables()
        initViews()
        setObserver()
        getData()
    }

    private fun initVariables() {
        mAdapter = GenericListAdapter(FeedItemList(), ItemTypeHandler.CONTRACT)
        // activity!! throws if the fragment is not attached, which cannot happen from
        // onViewCreated.
        mViewModel = ViewModelProviders.of(activity!!).get(RobotViewModel::class.java)
    }

    private fun initViews() {
        FirebaseUtil.logScreenEvent(activity, FirebaseScreenName.SUBJECT_SCREEN)
        // The title is only replaced when the class name is neither null nor empty.
        if (mViewModel.className != null) {
            if (!StringUtils.isEmptyOrNull(mViewModel.className)) {
                mCallBack?.setActionBarTitle(mViewModel.className)
            }
        }
        mCallBack?.showFooter()
        view!!.findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(R.id.recycler_view)?.itemAnimator = DefaultItemAnimator()
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = linearLayoutManager
        view!!.findViewById<RecyclerView>(R.id.recycler_view)?.adapter = mAdapter
    }

    private fun setObserver() {
        // Both list observers use viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again when it is recreated. The list shown is read from the
        // view model, not taken from the emitted value. A missing or empty list shows
        // no_result_found.
        mViewModel.onSubjectResponse()?.observe(viewLifecycleOwner, Observer<SubjectResponse> {
            mCallBack?.onResponseComplete()
            showProgressBar(false)
            if (mViewModel.isSubjectDataAvailable()) {
                val list = mViewModel.subjectFeedList
                if (!list.isEmpty()) {
                    mAdapter.updateItems(list)
                } else {
                    mCallBack?.onError(Resource.toString(R.string.no_result_found))
                }
            } else {
                mCallBack?.onError(Resource.toString(R.string.no_result_found))
            }
        })

        // Works the same way as the subject observer, but shows examFeedList and checks
        // isExamListDataAvailable.
        mViewModel.onExamListResponse()?.observe(viewLifecycleOwner, Observer<List<ExamListResponse>> {
            mCallBack?.onResponseComplete()
            showProgressBar(false)
            if (mViewModel.isExamListDataAvailable()) {
                val list = mViewModel.examFeedList
                if (!list.isEmpty()) {
                    mAdapter.updateItems(list)
                } else {
                    mCallBack?.onError(Resource.toString(R.string.no_result_found))
                }
            } else {
                mCallBack?.onError(Resource.toString(R.string.no_result_found))
            }
        })

        // Every error hides the progress bar. Only errors whose dataObject is a SubjectResponse
        // are reported to the host and logged; all other errors are otherwise silent.
        mViewModel.onError()?.observe(viewLifecycleOwner, Observer<ErrorModel> {
            showProgressBar(false)
            if (it?.dataObject is SubjectResponse) {
                mCallBack?.onError(Resource.toString(R.string.something_went_wrong_please_try))
                Log.d(TAG, it?.errorMessage)
            }
        })
    }

    /**
     * Skips the fetch when subject data is already held, for example when the view is recreated.
     * Class type 1 fetches subjects, 2 fetches the exam list and 3 fetches the test exam list.
     */
    private fun getData() {
        if (!mViewModel.isSubjectDataAvailable()) {
            showProgressBar(true)
            if (mViewModel.getClassType() == 1) {
                mViewModel.getSubjectData()
            } else if (mViewModel.getClassType() == 2) {
                mViewModel.getExamListData()
            } else if (mViewModel.getClassType() == 3) {
                mViewModel.getTestExamListData()
            }
        }
    }

    /**
     * Uses view!!, so it must only run while the fragment's view exists.
     */
    private fun showProgressBar(isShow: Boolean) {
        if (isShow) {
            view!!.findViewById<View>(R.id.pb).visibility = View.VISIBLE
        } else {
            view!!.findViewById<View>(R.id.pb).visibility = View.GONE
        }
    }

    /**
     * The tag of the tapped view decides the route. Exam tags open an exam screen, Chapter tags
     * open a chapter screen, and any other tag, or no tag, is ignored.
     */
    override fun onViewHolderClicked(holder: ItemVH<*>?, view: View?) {
        view?.tag?.let {
            if (it is ExamListResponse || it is ExamName) {
                // Exam papers of a subject card come tagged with the ExamName their rows bind.
                val response = it as? ExamListResponse ?: ExamListResponse().apply { examName = (it as ExamName).examName }
                // Class type 3 always opens TestFragment. In the other class types the name is
                // lowercased, so "Sample Paper 1" goes through the payment gate, while "Physics
                // Paper" opens SampleQAFragment directly.
                if (mViewModel.getClassType() == 3) {
                    mCallBack?.hideSearchView()
                    // The chosen exam name is written into the shared config LiveData's current
                    // value before navigating. If that value is null, the write is skipped.
                    mViewModel.mConfigData.value?.examName = response.examName
                    AppNavigator.navigate(activity!!, R.id.container_body, "TestFragment", true)
                    // Logs an event named EXAM_ITEM_ followed by the exam name, for example
                    // EXAM_ITEM_Sample Paper 1.
                    FirebaseUtil.logEvent(FirebaseEventType.EXAM_ITEM.name + "_" + response.examName, Bundle())
                } else if (response.examName.toString().toLowerCase().contains("sample")) {
                    val userSession = UserSession.getInstance()
                    if (userSession.paymentStatus) { //user has paid
                        mCallBack?.hideSearchView()
                        mViewModel.mConfigData.value?.examName = response.examName
                        AppNavigator.navigate(activity!!, R.id.container_body, "SampleQAFragment", true)
                        FirebaseUtil.logEvent(FirebaseEventType.EXAM_ITEM.name + "_" + response.examName, Bundle())
                    } else { // user has not paid
                        if (!UserSession.getInstance().isUserLoggedIn) { // check if user has logged in
                            var message = Resource.toString(R.string.the_sample_papers_and_guess_questions)
                            // The two messages are joined with </br> breaks, and the click-OK text
                            // is wrapped in <b>.
                            message = message + "</br></br>" + Resource.toString(R.string.for_login) + "<b> " + Resource.toString(R.string.click_ok) + "</b></br></br>"
                            DialogUtils.showLoginPaymentDialog(activity, message, "", "", DialogInterface.OnClickListener { dialog, which ->
                                UserSession.getInstance().clearUserSession()
                                AppNavigator.navigate(activity!!, "login", true, true)
                            })
                        } else { // user has logged in
                            // A logged-in user who has not paid is offered the payment details
                            // screen instead.
                            DialogUtils.showPaymentDialog(activity, Resource.toString(R.string.the_sample_papers_and_guess_questions), Resource.toString(R.string.you_have_to_enroll), Resource.toString(R.string.for_payment_details), DialogInterface.OnClickListener { dialog, which ->
                                AppNavigator.navigate(activity!!, "payment_detail")
                            })
                        }
                    }
                } else {
                    mCallBack?.hideSearchView()
                    mViewModel.mConfigData.value?.examName = response.examName
                    AppNavigator.navigate(activity!!, R.id.container_body, "SampleQAFragment", true)
                    FirebaseUtil.logEvent(FirebaseEventType.EXAM_ITEM.name + "_" + response.examName, Bundle())
                }
            } else if (it is Chapter) {
                // The click is ignored unless the chapter has a non-null id and a non-empty name.
                val chapter = view?.tag as Chapter
                if (chapter.chapterId != null) {
                    if (!chapter.chapterName.isNullOrEmpty()) {
                        // Stores the chosen chapter's name and id in the shared view model and
                        // clears its chapter data before the next screen opens.
                        mViewModel.updateChapterName(chapter.chapterName.toString())
                        mViewModel.updateChapterID(chapter.chapterId!!)
                        mViewModel.clearChapterData()
                        // The material type picks the destination: notes, NCERT or test. Any other
                        // type opens nothing, but the event below is still logged.
                        if (mViewModel.getTypeOfMaterialID() == Constants.Values.TYPE_OF_MATERIAL_ID_NOTES)
                            AppNavigator.navigate(activity!!, R.id.container_body, "ChapterFragment", true)
                        else if (mViewModel.getTypeOfMaterialID() == Constants.Values.TYPE_OF_MATERIAL_ID_NCERT)
                            AppNavigator.navigate(activity!!, R.id.container_body, "NCERTFragment", true)
                        else if (mViewModel.getTypeOfMaterialID() == Constants.Values.TYPE_OF_MATERIAL_ID_TEST)
                            AppNavigator.navigate(activity!!, R.id.container_body, "TestFragment", true)
                        FirebaseUtil.logEvent(FirebaseEventType.SUBJECT_ITEM.name + "_" + chapter.chapterName, Bundle())
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Click handling is attached on resume and removed on pause, so taps that arrive while the
        // fragment is not resumed reach no handler here.
        mAdapter.setVHClickCallback(this)
    }

    override fun onPause() {
        super.onPause()
        mAdapter.setVHClickCallback(null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is stored as the callback only when it implements the interface.
        if (context is FragmentCallBackListener) {
            mCallBack = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the reference on detach means the fragment no longer holds the host activity.
        mCallBack = null
    }
}
