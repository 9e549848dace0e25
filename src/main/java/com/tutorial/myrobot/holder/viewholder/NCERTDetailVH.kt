/*
 * Binds an NCERTDetailResponse.Result row, showing its chapter name camel-cased through
 * StringUtils. The header, topic description and toggle image all send their clicks to this same
 * holder.
 */
package com.tutorial.myrobot.holder.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.model.NCERTDetailResponse

import libs.recyclerview.ItemVH
import libs.utils.StringUtils

class NCERTDetailVH(view: View) : ItemVH<NCERTDetailResponse.Result>(view) {
    private val mTitle: TextView = view.findViewById(R.id.mtitle) as TextView
    private val mTopicDescription: TextView = view.findViewById(R.id.topicDescription) as TextView
    private val mToggle: ImageView = view.findViewById(R.id.mToggle) as ImageView
    private val mHeaderLayout: LinearLayout = view.findViewById(R.id.rl_header) as LinearLayout

    init {
        mHeaderLayout.setOnClickListener(this)
        mTopicDescription.setOnClickListener(this)
        mToggle.setOnClickListener(this)
    }

    /**
     * Only the header is tagged, and with the chapter id rather than the whole result, so a click
     * handler reading that tag gets just the id.
     */
    override fun bindData(dataObject: NCERTDetailResponse.Result) {
        mHeaderLayout.tag = dataObject.chapterId
        mTitle.text = StringUtils.camelize(dataObject.chapterName)
    }

}
