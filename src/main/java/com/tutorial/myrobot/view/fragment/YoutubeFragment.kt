/*
 * Shows an embedded YouTube player with up to three video link rows for a topic held in a
 * TopicViewModel shared with the host activity. After the view is created, initYoutube logs the
 * screen, binds the view model, registers the observers, and then embeds and initializes a player
 * fragment. A successful fresh initialization stores the player and calls updateViews(), which
 * fills the link rows from the cached topic and cues the first video. The observer path does the
 * same when a response arrives, and also sets the host's title. Tapping a row plays its video and
 * highlights it, while errors, completion and the title go to a host implementing
 * TopicCallBackListener.
 */
package com.tutorial.myrobot.view.fragment

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragment
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.interfaces.TopicCallBackListener
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.TopicDTO
import com.tutorial.myrobot.viewmodels.TopicViewModel
import libs.analytics.firebase.FirebaseScreenName
import libs.analytics.firebase.FirebaseUtil
import libs.utils.Resource
import libs.utils.StringUtils
import libs.utils.YouTubeHelper

class YoutubeFragment : Fragment(), View.OnClickListener {

    /**
     * Holds the host activity only when it implements TopicCallBackListener: it is set in onAttach
     * and cleared in onDetach, and every use is a safe call, so with no such host the errors,
     * titles and completion notices are silently dropped.
     */
    private var mCallBack: TopicCallBackListener? = null
    private lateinit var mViewModel: TopicViewModel
    /**
     * The first entry of the result list; its path1..path3 feed onClick, so taps before any data
     * arrives pass a null path to playVideo.
     */
    private var topic: TopicDTO.Topic? = null
    /**
     * Stays null until a non-restored initialization succeeds, and while it is null the safe calls
     * in playVideo do nothing.
     */
    private var mPlayer: YouTubePlayer? = null

    companion object {
        private val TAG = YoutubeFragment::class.simpleName
        /**
         * Each id pairs link row mvidN with topic pathN; setSelection and onClick rely on this
         * 1-to-1 mapping.
         */
        private const val VIDEO_ID_ONE = 1
        private const val VIDEO_ID_TWO = 2
        private const val VIDEO_ID_THREE = 3
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_youtube, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.initYoutube()
    }

    private fun initYoutube() {
        FirebaseUtil.logScreenEvent(activity, FirebaseScreenName.TOPIC_VIDEO_SCREEN)
        // Scoped to the activity, so this fragment sees the same view model instance and loaded
        // data as others that get it from that activity; the !! throws if the fragment is not
        // attached.
        mViewModel = ViewModelProviders.of(activity!!).get(TopicViewModel::class.java)
        // Observers are registered before the player exists, so a response can arrive while
        // mPlayer is null; the rows are filled but the cue is skipped until the success callback
        // calls updateViews() again.
        this.setObserver()
        val youTubePlayerFragment = YouTubePlayerSupportFragment.newInstance()
        val transaction = childFragmentManager.beginTransaction()
        // replace, not add: a player restored into the container with a recreated view is dropped
        // for this new one, which is the one initialized below.
        transaction.replace(R.id.youtube_fragment, youTubePlayerFragment).commit()


        // Initialization completes asynchronously through the listener below, after this method
        // has returned.
        youTubePlayerFragment.initialize(Constants.Values.DEVELOPER_KEY,
           object : YouTubePlayer.OnInitializedListener {
                override fun onInitializationSuccess(provider: YouTubePlayer.Provider,
                                                     player: YouTubePlayer,
                                                     wasRestored: Boolean) {
                    // A restored player is neither stored nor used to refresh the rows, so mPlayer
                    // and onDestroy's release only ever cover a freshly created player.
                    if (!wasRestored) {
                        mPlayer = player
                        updateViews()
                    }
                }

                override fun onInitializationFailure(provider: YouTubePlayer.Provider,
                                                     result: YouTubeInitializationResult) {
                    mCallBack?.onError(
                            Resource.toString(R.string.something_went_wrong_please_try))
                }
            })
    }

    private fun updateViews() {
        // Returning here leaves the rows as laid out; the observer path calls back in once data
        // arrives.
        if (!mViewModel.isTopicDataAvailable()) {
            return
        }
        this.topic = mViewModel.getTopicDTO()?.result?.get(0)

        // A row is shown only when both its link and its citation are non-empty, with text "link -
        // citation"; for example, link2 set but citation2 empty leaves row two untouched.
        if (!StringUtils.isEmptyOrNull(topic?.link1) &&
                !StringUtils.isEmptyOrNull(topic?.citation1)) {
            view!!.findViewById<TextView>(R.id.mvid1)?.visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.mvid1)?.text = "${topic?.link1} - ${topic?.citation1}"
        }
        if (!StringUtils.isEmptyOrNull(topic?.link2) &&
                !StringUtils.isEmptyOrNull(topic?.citation2)) {
            view!!.findViewById<TextView>(R.id.mvid2)?.visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.mvid2)?.text = "${topic?.link2} - ${topic?.citation2}"
        }
        if (!StringUtils.isEmptyOrNull(topic?.link3) &&
                !StringUtils.isEmptyOrNull(topic?.citation3)) {
            view!!.findViewById<TextView>(R.id.mvid3)?.visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.mvid3)?.text = "${topic?.link3} - ${topic?.citation3}"
        }
        // The first video is cued rather than played, so it loads paused, and row one is
        // highlighted whether or not it passed the check above.
        this.playVideo(topic?.path1, false)
        this.setSelection(VIDEO_ID_ONE)
    }

    private fun setObserver() {
        // The observers are bound to this fragment's view lifecycle, so updates stop once the view
        // is destroyed and a recreated view does not add a second pair.
        mViewModel.onTopicResponse()?.observe(viewLifecycleOwner, Observer<TopicDTO> { topicDTO -> this.updateViews(topicDTO) })
        mViewModel.onError()?.observe(viewLifecycleOwner, Observer<ErrorModel> { errorModel ->
            if (errorModel?.dataObject is TopicDTO) {
                mCallBack?.onError(Resource.toString(R.string.something_went_wrong_please_try))
            }
        })
    }

    /**
     * Receives each TopicDTO published by the view model's response LiveData and validates it
     * before the shared refresh.
     */
    private fun updateViews(topicDTO: TopicDTO?) {
        // Called before validation, so the host is told the request finished even when it is about
        // to get a no-result error.
        mCallBack?.onResponseComplete()
        // A null DTO, a null list and an empty list all end with no_result_found, leaving topic
        // and the title unchanged.
        if (topicDTO == null || topicDTO.result == null || topicDTO.result!!.isEmpty()) {
            mCallBack?.onError(Resource.toString(R.string.no_result_found))
            return
        }
        this.topic = topicDTO.result?.get(0)
        if (mCallBack != null) {
            mCallBack?.setTitle(topic?.topicName)
        }
        this.updateViews()
    }

    /**
     * Taps on a row load and start its video at once, unlike the initial cue in updateViews().
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mvid1 -> {
                this.playVideo(topic?.path1, true)
                this.setSelection(VIDEO_ID_ONE)
            }
            R.id.mvid2 -> {
                this.playVideo(topic?.path2, true)
                this.setSelection(VIDEO_ID_TWO)
            }
            R.id.mvid3 -> {
                this.playVideo(topic?.path3, true)
                this.setSelection(VIDEO_ID_THREE)
            }
        }
    }

    /**
     * The id is pulled from the stored URL by YouTubeHelper, and an empty or null id ends the
     * call. With isPlay true, loadVideo followed by play starts playback; with false, cueVideo
     * loads the video without playing it.
     */
    private fun playVideo(video: String?, isPlay: Boolean) {
        val videoId = YouTubeHelper.getYouTubeHelper().extractVideoIdFromUrl(video)
        if (StringUtils.isEmptyOrNull(videoId)) {
            return
        }
        if (isPlay) {
            mPlayer?.loadVideo(videoId)
            mPlayer?.play()
        } else {
            mPlayer?.cueVideo(videoId)
        }
    }

    // Highlights the link of the selected video and resets the other two
    private fun setSelection(videoId: Int) {
        // Any other value leaves the colours unchanged.
        when (videoId) {
            // The chosen row gets white text on red_cl, and the other two get black text on white.
            VIDEO_ID_ONE -> {
                view!!.findViewById<TextView>(R.id.mvid1)?.setTextColor(Resource.toColor(R.color.White))
                view!!.findViewById<TextView>(R.id.mvid2)?.setTextColor(Resource.toColor(R.color.Black))
                view!!.findViewById<TextView>(R.id.mvid3)?.setTextColor(Resource.toColor(R.color.Black))
                view!!.findViewById<TextView>(R.id.mvid1)?.setBackgroundColor(Resource.toColor(R.color.red_cl))
                view!!.findViewById<TextView>(R.id.mvid2)?.setBackgroundColor(Resource.toColor(R.color.White))
                view!!.findViewById<TextView>(R.id.mvid3)?.setBackgroundColor(Resource.toColor(R.color.White))
            }
            VIDEO_ID_TWO -> {
                view!!.findViewById<TextView>(R.id.mvid1)?.setTextColor(Resource.toColor(R.color.Black))
                view!!.findViewById<TextView>(R.id.mvid2)?.setTextColor(Resource.toColor(R.color.White))
                view!!.findViewById<TextView>(R.id.mvid3)?.setTextColor(Resource.toColor(R.color.Black))
                view!!.findViewById<TextView>(R.id.mvid1)?.setBackgroundColor(Resource.toColor(R.color.White))
                view!!.findViewById<TextView>(R.id.mvid2)?.setBackgroundColor(Resource.toColor(R.color.red_cl))
                view!!.findViewById<TextView>(R.id.mvid3)?.setBackgroundColor(Resource.toColor(R.color.White))
            }
            VIDEO_ID_THREE -> {
                view!!.findViewById<TextView>(R.id.mvid1)?.setTextColor(Resource.toColor(R.color.Black))
                view!!.findViewById<TextView>(R.id.mvid2)?.setTextColor(Resource.toColor(R.color.Black))
                view!!.findViewById<TextView>(R.id.mvid3)?.setTextColor(Resource.toColor(R.color.White))
                view!!.findViewById<TextView>(R.id.mvid1)?.setBackgroundColor(Resource.toColor(R.color.White))
                view!!.findViewById<TextView>(R.id.mvid2)?.setBackgroundColor(Resource.toColor(R.color.White))
                view!!.findViewById<TextView>(R.id.mvid3)?.setBackgroundColor(Resource.toColor(R.color.red_cl))
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves mCallBack null rather than failing
        // the attach.
        if (context is TopicCallBackListener) {
            mCallBack = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        mCallBack = null
    }

    override fun onResume() {
        super.onResume()
        // Listeners are added here and removed in onPause, so taps are handled only while the
        // fragment is resumed.
        view!!.findViewById<TextView>(R.id.mvid1)?.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.mvid2)?.setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.mvid3)?.setOnClickListener(this)
    }

    override fun onPause() {
        super.onPause()
        view!!.findViewById<TextView>(R.id.mvid1)?.setOnClickListener(null)
        view!!.findViewById<TextView>(R.id.mvid2)?.setOnClickListener(null)
        view!!.findViewById<TextView>(R.id.mvid3)?.setOnClickListener(null)
    }

    override fun onDestroy() {
        // Releases the stored player before the superclass teardown.
        if (mPlayer != null) {
            mPlayer!!.release()
        }
        super.onDestroy()
    }
}
