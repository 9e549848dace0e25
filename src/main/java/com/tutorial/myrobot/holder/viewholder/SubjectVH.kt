/*
 * Binds one subject card in a list: a header plus a nested RecyclerView that shows either the
 * subject's topics or its exam papers. bindData records the position, tags the more button with
 * the subject, reconfigures the nested list's layout and header through initRecyclerView, then
 * refills the shared item list from getFeedList and notifies the adapter. Topics take priority, so
 * when a subject has any, its exams are ignored. Clicks on the card, on the more button and on
 * every inner item all reach the same onClick handling.
 */
package com.tutorial.myrobot.holder.viewholder

import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.model.SubjectResponse
import com.tutorial.myrobot.global.App
import com.tutorial.myrobot.holder.ItemTypeHandler
import com.tutorial.myrobot.home.model.ExamName
import com.tutorial.myrobot.view.decoration.GridSpacingItemDecoration

import libs.recyclerview.FeedItem
import libs.recyclerview.FeedItemList
import libs.recyclerview.GenericListAdapter
import libs.recyclerview.ItemVH
import libs.recyclerview.interfaces.VHClickable
import libs.utils.CircleTransform
import libs.utils.Resource
import libs.utils.Utils

class SubjectVH(view: View) : ItemVH<SubjectResponse.Subject>(view), VHClickable {


    /**
     * The grid layout manager and its spacing decoration both read this value, so they always
     * agree on the number of columns.
     */
    private val SPAN_COUNT: Int = 3

    private val DIVIDER_SIZE = 0.5f

    private val mHeaderIcon: ImageView = view.findViewById<View>(R.id.header_icon) as ImageView

    private val mTitle: TextView = view.findViewById<View>(android.support.v4.R.id.title) as TextView

    private val more: TextView = view.findViewById<View>(R.id.more) as TextView

    private val mRecyclerView: RecyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView

    private val mHeader: LinearLayout = view.findViewById<View>(R.id.header) as LinearLayout

    private val mlayoutAcademic: LinearLayout = view.findViewById<View>(R.id.title_academic) as LinearLayout

    private val mtitleImage: ImageView = view.findViewById<View>(R.id.titleImage) as ImageView

    private val mtitleAcademic: TextView = view.findViewById<View>(R.id.titleSubject) as TextView

    /**
     * Owned by this holder and handed to the adapter once; each bind clears and refills it in
     * place instead of replacing it.
     */
    private val mItemList: FeedItemList

    private val mAdapter: GenericListAdapter


    init {
        parent.setOnClickListener(this)

        mlayoutAcademic.visibility = View.GONE

        mItemList = FeedItemList()
        mAdapter = GenericListAdapter(mItemList, ItemTypeHandler.CONTRACT)
        mRecyclerView.adapter = mAdapter
        mAdapter.setVHClickCallback(this)

        more.setOnClickListener(this)

    }

    override fun bindData(subject: SubjectResponse.Subject) {

        // updating adapterposition
        subject.adapterPosition = adapterPosition

        // The click handler can read the bound subject from this tag, so it is reset on every bind
        // of a recycled holder.
        more.tag = subject

        // The layout is reconfigured before the items are swapped in, so the adapter redraws into
        // the manager chosen for this subject.
        initRecyclerView(subject)
        mItemList.clear()
        mItemList.addAll(getFeedList(subject))

        mAdapter.notifyDataSetChanged()

    }

    private fun initRecyclerView(subject: SubjectResponse.Subject) {

        // Holders are reused, so decorations added by earlier binds are removed first; otherwise
        // each grid bind would stack one more spacing decoration.
        while (mRecyclerView.itemDecorationCount > 0) mRecyclerView.removeItemDecorationAt(0)

        if (subject.topic?.isNotEmpty() == true) {

            more.visibility = View.GONE
            // the more/less toggle is only needed when there are more than six topics
            if ((subject.topic?.size ?: 0) > 6) {

                more.visibility = View.VISIBLE

                // isExpanded decides which action the toggle offers. With 8 topics, a collapsed
                // card shows six items and 'more' with a down arrow, while an expanded card shows
                // all 8 and 'less' with an up arrow.
                if (subject.isExpanded) {
                    more.text = Resource.toString(R.string.less)
                    more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_arrow_up, 0)
                } else {
                    more.text = Resource.toString(R.string.more)
                    more.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vector_arrow_down, 0)
                }


            }

            // Topic cards hide the plain header and show the academic title row with the subject
            // name and a round image, and they always use the grid.
            mHeaderIcon.visibility = View.GONE
            setGridRecyclerView()
            mHeader.visibility = View.GONE

            mlayoutAcademic.visibility = View.VISIBLE
            mtitleAcademic.text = subject.subjectName
            // The image path is appended to the base URL. The science drawable is shown while
            // loading and on failure, and the result is cropped to a circle and cached on disk.
            Glide.with(App.context)
                    .load(Constants.Values.BASE_URL + subject.subjectImage)
                    .error(R.drawable.sub_science)
                    .placeholder(R.drawable.sub_science)
                    .thumbnail(0.5f)
                    .crossFade()
                    .transform(CircleTransform(App.context))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mtitleImage)


        } else {
            if (subject.examList?.isNotEmpty() == true) {
                more.visibility = View.GONE
                mHeaderIcon.visibility = View.VISIBLE
                mHeader.visibility = View.VISIBLE
                mlayoutAcademic.visibility = View.GONE

                // Only the first exam's name decides the layout: if it contains the sample-paper
                // text, the list scrolls horizontally; otherwise it becomes a grid. The return
                // skips the grid setup.
                if (subject.examList?.get(0)?.examName?.contains(Resource.toString(R.string.sample_paper)) == true) {
                    mHeaderIcon.background = Resource.toDrawable(R.drawable.sample_title_icon)
                    setHoriZontalRecyclerView()
                    return
                }

                mHeaderIcon.background = Resource.toDrawable(R.drawable.pervious_yr_title_icon)
                setGridRecyclerView()

            }

        }

    }

    private fun setHoriZontalRecyclerView() {

        // The manager assigned last wins, which leaves a horizontal, non-reversed list with no
        // spacing decoration.
        mRecyclerView.layoutManager = LinearLayoutManager(App.context)
        mRecyclerView.itemAnimator = DefaultItemAnimator()
        mRecyclerView.layoutManager = LinearLayoutManager(App.context, LinearLayoutManager.HORIZONTAL, false)
    }

    private fun setGridRecyclerView() {

        // This adds one decoration on each call, so it relies on initRecyclerView having removed
        // the earlier ones.
        mRecyclerView.addItemDecoration(GridSpacingItemDecoration(SPAN_COUNT, Utils.dpToPixels(App.context, DIVIDER_SIZE), false))
        mRecyclerView.layoutManager = GridLayoutManager(App.context, SPAN_COUNT)

    }

    /**
     * Builds a new list from the subject. Each topic becomes a SUBJECT_LIST_NEW item, and each
     * exam becomes a SAMPLE_PAPER or PREVIOUS_YEAR_PAPER item, chosen from its own name and
     * wrapped in ExamName.
     */
    private fun getFeedList(subject: SubjectResponse.Subject): FeedItemList {

        val feedItemList = FeedItemList()

        if (subject.topic?.isNotEmpty() == true) {

            // a collapsed card with more than six topics shows only the first six
            if ((subject.topic?.size ?: 0) > 6 && !subject.isExpanded) {

                (0..5).forEach {
                    // Indices 0 to 5 are in range here because the size check above guarantees at
                    // least seven topics.
                    feedItemList.add(FeedItem(ItemTypeHandler.ItemViewType.SUBJECT_LIST_NEW.name, subject.topic?.get(it)))

                }

            } else {
                val topics = subject.topic
                if (topics != null) {
                    for (topic in topics) {
                        if (!feedItemList.add(FeedItem(ItemTypeHandler.ItemViewType.SUBJECT_LIST_NEW.name, topic)))
                            break
                    }
                }
            }

        } else {

            val examList = subject.examList
            if (examList == null || examList.isEmpty())
                // A subject with no topics and no exams yields an empty list, so the nested list
                // shows nothing.
                return feedItemList

            for (examData in examList) {
                val isSample = examData.examName?.contains(Resource.toString(R.string.sample_paper)) == true

                val viewType = if (isSample) ItemTypeHandler.ItemViewType.SAMPLE_PAPER else ItemTypeHandler.ItemViewType.PREVIOUS_YEAR_PAPER

                if (!feedItemList.add(FeedItem(viewType.name, ExamName(examData.examName))))
                    break
            }

        }



        return feedItemList
    }


    /**
     * Taps on inner items are routed into this holder's own onClick along with the tapped view.
     */
    override fun onViewHolderClicked(holder: ItemVH<*>?, view: View?) {
        onClick(view)
    }

}
