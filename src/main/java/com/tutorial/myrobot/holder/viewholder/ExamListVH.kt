/*
 * Binds an ExamListResponse row by showing its exam name in the title view and tagging the row
 * with the item, whose clicks are routed to this holder.
 */
package com.tutorial.myrobot.holder.viewholder

import android.support.v4.R
import android.view.View
import android.widget.TextView

import com.tutorial.myrobot.data.model.ExamListResponse

import libs.recyclerview.ItemVH

class ExamListVH(view: View) : ItemVH<ExamListResponse>(view) {
    private val mTitle: TextView = view.findViewById(R.id.title) as TextView

    init {
        parent.setOnClickListener(this)
    }

    override fun bindData(dataObject: ExamListResponse) {
        parent.tag = dataObject
        mTitle.text = dataObject.examName
    }

}
