/*
 * Shows a chapter's content as a vertical list, loading either notes-style chapter data or NCERT
 * detail data from an activity-scoped RobotViewModel, depending on the selected material type.
 * When the view is created, it builds the list and adapter, binds them to the RecyclerView,
 * registers LiveData observers, and then requests data only if the view model does not already
 * report it as available. Observer callbacks hide the progress bar, append feed items and report
 * to the host through FragmentCallBackListener. Item clicks either open TopicActivity for a topic,
 * or set the shared config's course type and navigate to NCERTFragment.
 */
package com.tutorial.myrobot.view.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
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
import com.tutorial.myrobot.data.model.ChapterResponse
import com.tutorial.myrobot.data.model.NCERTDetailResponse
import com.tutorial.myrobot.global.UserSession
import com.tutorial.myrobot.holder.ItemTypeHandler
import com.tutorial.myrobot.navigator.AppNavigator
import com.tutorial.myrobot.view.activity.TopicActivity

import kotlinx.android.synthetic.main.fragment_chapter.view.*

import libs.analytics.firebase.FirebaseEventType
import libs.analytics.firebase.FirebaseScreenName
import libs.analytics.firebase.FirebaseUtil
import libs.recyclerview.FeedItemList
import libs.recyclerview.GenericListAdapter
import libs.recyclerview.ItemVH
import libs.recyclerview.interfaces.VHClickable
import libs.utils.Resource

class ChapterFragment : Fragment(), VHClickable {

    /**
     * Scoped to the activity, so the same instance and its cached responses outlive this
     * fragment's view and are shared with other fragments of that activity.
     */
    private lateinit var mViewModel: RobotViewModel
    /**
     * Set only when the host implements FragmentCallBackListener; every use goes through ?. and is
     * skipped while this is null.
     */
    private var mCallBack: FragmentCallBackListener? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Backing list owned by mAdapter; updates mutate it in place and then notify the adapter.
     */
    private lateinit var mItemList: FeedItemList
    private lateinit var mAdapter: GenericListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops any items already in the menu, so only one variant, chosen by login
        // state, is shown.
        menu.clear()
        if (UserSession.getInstance().isUserLoggedIn)
            inflater.inflate(R.menu.menu_without_search_signout, menu)
        else
            inflater.inflate(R.menu.menu_without_search_signin, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_chapter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: initViews and setObserver read the lateinit fields set by
        // initVariables and would throw if run earlier, and observers are registered before any
        // fetch is started.
        initVariables()
        initViews()
        setObserver()
        getData()
    }

    private fun initVariables() {

        mItemList = FeedItemList()
        mAdapter = GenericListAdapter(mItemList, ItemTypeHandler.CONTRACT)
        mViewModel = ViewModelProviders.of(activity!!).get(RobotViewModel::class.java)
    }

    private fun initViews() {

        FirebaseUtil.logScreenEvent(activity, FirebaseScreenName.CHAPTER_SCREEN)

        mCallBack?.setActionBarTitle(mViewModel.chapterName)

        view!!.recycler_view?.layoutManager = LinearLayoutManager(activity)
        view!!.recycler_view?.itemAnimator = DefaultItemAnimator()
        linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        view!!.recycler_view.layoutManager = linearLayoutManager
        view!!.recycler_view?.adapter = mAdapter
    }

    private fun setObserver() {

        // Bound to viewLifecycleOwner, so observers are removed with the view. LiveData redelivers
        // its latest value to a new observer, which lets a recreated view refill its fresh list
        // from the cached response without refetching.
        mViewModel.onChapterResponse()?.observe(viewLifecycleOwner, Observer { response -> updateViews(response) })
        mViewModel.onNCERTDetailResponse()?.observe(viewLifecycleOwner, Observer { response -> updateNCERTDetailViews(response) })

        // Only errors carrying a ChapterResponse or NCERTDetailResponse are shown here; all other
        // errors are ignored by this screen.
        mViewModel.onError()?.observe(viewLifecycleOwner, Observer { error ->
            if (error?.dataObject is ChapterResponse || error?.dataObject is NCERTDetailResponse) {
                // The detailed message goes only to the log; the user sees a generic retry string.
                Log.d(TAG, error.errorMessage)
                mCallBack?.onError(Resource.toString(R.string.something_went_wrong_please_try))
            }
        })
    }

    private fun getData() {

        // A null id, or any id other than the notes and NCERT constants, matches no branch, so
        // nothing is requested and no progress bar is shown.
        val typeOfMaterialId = mViewModel.typeOfMaterialID
        when {
            typeOfMaterialId != null && typeOfMaterialId == Constants.Values.TYPE_OF_MATERIAL_ID_NOTES -> {
                // When the data is already cached, no request is made; the observer's redelivered
                // value fills the list instead.
                if (!mViewModel.isChapterDataAvailable) {
                    showProgressBar(true)
                    mViewModel.getChapterData()
                }
            }
            typeOfMaterialId != null && typeOfMaterialId == Constants.Values.TYPE_OF_MATERIAL_ID_NCERT -> {

                if (!mViewModel.isNCERTDetailDataAvailable) {
                    showProgressBar(true)
                    mViewModel.getNCERTDetailData()
                }
            }
        }
    }

    private fun showProgressBar(isShow: Boolean) {

        if (isShow) view!!.pbar.visibility = View.VISIBLE
        else view!!.pbar.visibility = View.GONE
    }

    private fun updateViews(chapterResponse: ChapterResponse?) {

        // Runs on every chapter emission; the progress bar is hidden and completion is reported
        // whether or not data arrived. The view model's availability flag then decides between
        // appending items and showing the no-result message.
        showProgressBar(false)
        mCallBack?.onResponseComplete()

        if (mViewModel.isChapterDataAvailable) {

            mItemList.addAll(mViewModel.getChapterFeedList(chapterResponse))
            mAdapter.notifyDataSetChanged()
        } else {
            mCallBack?.onError(Resource.toString(R.string.no_result_found))
        }
    }

    private fun updateNCERTDetailViews(ncertDetailResponse: NCERTDetailResponse?) {

        // Mirrors updateViews for NCERT detail emissions, using the NCERT availability flag and
        // feed list.
        showProgressBar(false)
        mCallBack?.onResponseComplete()

        if (mViewModel.isNCERTDetailDataAvailable) {

            mItemList.addAll(mViewModel.getNCERTDetailFeedList(ncertDetailResponse))
            mAdapter.notifyDataSetChanged()
        } else {
            mCallBack?.onError(Resource.toString(R.string.no_result_found))
        }
    }

    /**
     * Dispatches on the clicked view's id; the first matching branch wins, and clicks on other ids
     * do nothing.
     */
    override fun onViewHolderClicked(genericHolder: ItemVH<*>?, view: View?) {

        when {
            view?.id == R.id.topicDescription ||
                    view?.id == R.id.txtIntroduction ||
                    view?.id == R.id.llyNotes -> {

                // The clicked view's tag is expected to hold the topic id as an Int; the cast
                // throws otherwise.
                val topicID = view.tag as Int
                val intent = Intent(activity, TopicActivity::class.java)
                // The title extra and analytics event are added only if the cached chapter list is
                // non-empty, using the first chapter's name. For example, a name of "Motion" logs
                // the event "CHAPTER_ITEM_Motion".
                if (mViewModel.onChapterResponse()?.value?.chapter?.isNotEmpty() == true) {
                    intent.putExtra(Constants.Keys.TITLE,
                            mViewModel.onChapterResponse()?.value?.chapter?.get(0)?.chapterName.toString())
                    FirebaseUtil.logEvent(FirebaseEventType.CHAPTER_ITEM.name + "_" +
                            mViewModel.onChapterResponse()?.value?.chapter?.get(0)?.chapterName.toString(), Bundle())
                }
                // This branch passes material type 1, while the solved-QA branch below passes 2;
                // both pass the topic id taken from the tag.
                intent.putExtra(Constants.Keys.TYPE_OF_MATERIAL_ID, 1)
                intent.putExtra(Constants.Keys.TOPIC_ID, topicID)
                startActivity(intent)
            }

            // Unlike the branch above, this one requires the tag to be an Int, so a solved-QA
            // click with any other tag falls through to later branches.
            view?.id == R.id.llySolvedQA && view.tag is Int -> {

                val topicID = view.tag as Int
                val intent = Intent(activity, TopicActivity::class.java)
                if (mViewModel.onChapterResponse()?.value?.chapter?.isNotEmpty() == true) {
                    intent.putExtra(Constants.Keys.TITLE,
                            mViewModel.onChapterResponse()?.value?.chapter?.get(0)?.chapterName.toString())
                    FirebaseUtil.logEvent(FirebaseEventType.CHAPTER_ITEM.name + "_" +
                            mViewModel.onChapterResponse()?.value?.chapter?.get(0)?.chapterName.toString(), Bundle())
                }
                intent.putExtra(Constants.Keys.TYPE_OF_MATERIAL_ID, 2)
                intent.putExtra(Constants.Keys.TOPIC_ID, topicID)
                startActivity(intent)

            }
            view?.id == R.id.llQA -> {
                // NCERT state is cleared and the course type is written to the shared config
                // before navigating, so the change is in place when NCERTFragment starts using the
                // same activity-scoped view model.
                mViewModel.clearNCERT()
                mViewModel.mConfigData.value?.ncertCourseType = Resource.toString(R.string.questions)
                AppNavigator.navigate(activity!!, R.id.navHost, "NCERTFragment", true)
                FirebaseUtil.logEvent(FirebaseEventType.NCERT_QUESTION_CLICK, Bundle())
            }
            view?.id == R.id.llNotes -> {
                mViewModel.clearNCERT()
                mViewModel.mConfigData.value?.ncertCourseType = Resource.toString(R.string.course_content)
                AppNavigator.navigate(activity!!, R.id.navHost, "NCERTFragment", true)
                FirebaseUtil.logEvent(FirebaseEventType.NCERT_COURSE_CONTENT_CLICK, Bundle())
            }

        }
    }

    private fun onItemExpandCollapse(view: View?) {

        val position = view?.tag as Int
        val topic = mItemList[position].bindingData as ChapterResponse.Topic

        if (topic.isExpanded == true) {
            val size = mItemList.size
            for (i in 0 until size) {
                if (i == 0) continue
                (mItemList[i].bindingData as ChapterResponse.Topic).isExpanded = false
            }
        } else {
            val size = mItemList.size
            for (i in 0 until size) {
                if (i == 0) continue
                (mItemList[i].bindingData as ChapterResponse.Topic).isExpanded = i == position
            }
        }
        mAdapter.updateItems(mItemList)
    }

    override fun onResume() {
        super.onResume()
        // The click callback is attached only while the fragment is resumed and is removed in
        // onPause, so the adapter delivers no clicks to a paused fragment.
        mAdapter.setVHClickCallback(this)
    }

    override fun onPause() {
        super.onPause()
        mAdapter.setVHClickCallback(null)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosts that do not implement the listener are accepted; callbacks are then silently
        // skipped.
        if (context is FragmentCallBackListener) {
            mCallBack = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Dropping the host reference on detach means callbacks arriving afterwards do nothing.
        mCallBack = null
    }

    companion object {

        /**
         * Log tag for error messages received by the error observer.
         */
        private val TAG = ChapterFragment::class.simpleName
    }
}
