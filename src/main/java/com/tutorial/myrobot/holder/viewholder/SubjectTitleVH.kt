/*
 * Shows a subject heading in camelized form and colors the view below it by keywords found in the
 * lowercased name. A subject that matches no keyword returns before any color is set.
 */
package com.tutorial.myrobot.holder.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tutorial.myrobot.R
import libs.recyclerview.ItemVH
import libs.utils.Resource
import libs.utils.StringUtils

class SubjectTitleVH(view: View) : ItemVH<String>(view) {

    private val mTitle: TextView
    private val mSubTitle: LinearLayout

    init {
        parent.setOnClickListener(this)
        mTitle = view.findViewById(R.id.title)
        mSubTitle = view.findViewById(R.id.sub_title)
    }

    override fun bindData(subject: String) {
        mTitle.text = StringUtils.camelize(subject)

        val color: Int
        val s = subject.toLowerCase()

        // Checks run in order and the first substring match wins, so "Sample Maths Paper" gets the
        // math color even though it also contains "sample".
        if (s.contains("math"))
            color = Resource.toColor(R.color.coupon_detail_button)
        else if (s.contains("previous"))
            color = Resource.toColor(R.color.coupon_detail_button)
        else if (s.contains("scie"))
            color = Resource.toColor(R.color.b_link_color)
        else if (s.contains("sample"))
            color = Resource.toColor(R.color.b_link_color)
        else if (s.contains("eng"))
            color = Resource.toColor(R.color.blue_link)
        else
            return

        mSubTitle.setBackgroundColor(color)
    }

}
