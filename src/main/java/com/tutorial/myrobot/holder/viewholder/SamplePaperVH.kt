/*
 * Binds an ExamName to a card showing its exam name, with the card colored from a fixed palette by
 * adapter position; the row is tagged with the item and sends clicks to this holder.
 */
package com.tutorial.myrobot.holder.viewholder

import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.home.model.ExamName

import java.util.Random

import libs.recyclerview.ItemVH
import libs.utils.Resource

class SamplePaperVH(view: View) : ItemVH<ExamName>(view) {
    private val MIN_COUNT = 1
    private val MAX_COUNT = 10
    private val mTopicImage: ImageView = view.findViewById(R.id.topicImage) as ImageView
    private val mTitle: TextView = view.findViewById(R.id.title) as TextView
    private val mCourse: TextView = view.findViewById(R.id.course) as TextView

    private val mCardView: CardView = view.findViewById(R.id.cardView) as CardView
    private val random = Random()

    init {
        parent.setOnClickListener(this)
    }


    /**
     * Unlike CompetitiveExamItemVH, which uses the same palette in the same order, no URL override
     * follows, so the color depends only on the position at bind time.
     */
    override fun bindData(dataObject: ExamName) {
        parent.tag = dataObject
        mTitle.text = dataObject.examName
        mCardView.setCardBackgroundColor(getBackground(adapterPosition))
    }


    /**
     * Any position beyond 10 or below 0, such as 15, takes the else branch, which draws
     * nextInt(10) + 1 in the range 1 to 10 and recurses once, so entry 0 is reached only at
     * position 0.
     */
    private fun getBackground(pos: Int): Int {
        return when (pos) {
            0 -> Resource.toColor(R.color.foreground_color)
            1 -> Resource.toColor(R.color.color_0071ce)
            2 -> Resource.toColor(R.color.tv_color_blue1)
            3 -> Resource.toColor(R.color.coupon_detail_background)
            4 -> Resource.toColor(R.color.pay_option_warning_color)
            5 -> Resource.toColor(R.color.color_ff665a)
            6 -> Resource.toColor(R.color.confetti_color_3)
            7 -> Resource.toColor(R.color.referral_link_bg_green)
            8 -> Resource.toColor(R.color.switchThumbActive)
            9 -> Resource.toColor(R.color.border_light_green)
            10 -> Resource.toColor(R.color.ColorPrimaryDark)
            else -> getBackground(random.nextInt(MAX_COUNT - MIN_COUNT + 1) + MIN_COUNT)
        }
    }


}
