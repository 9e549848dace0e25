/*
 * Binds one topic row of a chapter list: a numbered HTML title, a description and four tappable
 * views whose clicks this holder handles. Both the numbering and the outline heading depend on
 * adapterPosition, so topics are laid out after two leading rows.
 */
package com.tutorial.myrobot.holder.viewholder

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.model.ChapterResponse

import libs.recyclerview.ItemVH
import libs.utils.Resource
import libs.utils.StringUtils

class ChapterVH(view: View) : ItemVH<ChapterResponse.Topic>(view) {

    private val mTitle = view.findViewById(R.id.mtitle) as TextView
    private val chapter_outline = view.findViewById(R.id.chapter_outline) as TextView
    private val txtIntroduction = view.findViewById(R.id.txtIntroduction) as TextView
    private val mTopicDescription = view.findViewById(R.id.topicDescription) as TextView
    private val llyNotes = view.findViewById(R.id.llyNotes) as LinearLayout
    private val llySolvedQA = view.findViewById(R.id.llySolvedQA) as LinearLayout

    init {
        txtIntroduction.setOnClickListener(this)
        mTopicDescription.setOnClickListener(this)
        llyNotes.setOnClickListener(this)
        llySolvedQA.setOnClickListener(this)
        // The introduction text does not depend on the bound data, so it is parsed once here.
        // FROM_HTML_MODE_COMPACT is used from Android N onward, and the one-argument form is used
        // before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtIntroduction.text = Html.fromHtml(Resource.toString(R.string.introduction), Html.FROM_HTML_MODE_COMPACT)
        } else {
            txtIntroduction.text = Html.fromHtml(Resource.toString(R.string.introduction))
        }
    }


    override fun bindData(topic: ChapterResponse.Topic) {
        // Every tappable view carries the topic ID, so a click identifies the topic.
        txtIntroduction.tag = topic.topicID
        mTopicDescription.tag = topic.topicID
        llyNotes.tag = topic.topicID
        llySolvedQA.tag = topic.topicID
        // The number is adapterPosition minus one: position 2 shows a blue "1." and position 5
        // shows "4.".
        val titleName = "<font color=\"#3B99D9\">" + (adapterPosition - 1) + ".</font> " + StringUtils.camelize(topic.topicName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mTitle.text = Html.fromHtml(titleName, Html.FROM_HTML_MODE_COMPACT)
        } else {
            mTitle.text = Html.fromHtml(titleName)
        }
        mTopicDescription.text = topic.topicDescription

        // Visibility is set in both branches because a recycled row keeps the visibility from its
        // previous bind.
        if (adapterPosition == 2) {
            chapter_outline.visibility = View.VISIBLE
        } else {
            chapter_outline.visibility = View.GONE
        }
    }

}
