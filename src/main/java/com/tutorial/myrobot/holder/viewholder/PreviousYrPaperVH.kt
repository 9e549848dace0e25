/*
 * Binds an ExamName to a card whose title shows the exam name, whose color and topic image are
 * chosen by adapter position, and whose course badge shows only for one exact name. The row is
 * tagged with the item and sends clicks to this holder.
 */
package com.tutorial.myrobot.holder.viewholder

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.home.model.ExamName

import java.util.Random

import libs.recyclerview.ItemVH
import libs.utils.DrawableUtils
import libs.utils.Resource

class PreviousYrPaperVH(view: View) : ItemVH<ExamName>(view) {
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

    override fun bindData(dataObject: ExamName) {
        parent.tag = dataObject
        mTitle.text = dataObject.examName
        // The badge is hidden for every other name, which also resets it when a recycled row is
        // rebound to a different exam.
        if (dataObject.examName.equals("2018")) {
            mCourse.visibility = View.VISIBLE
        } else {
            mCourse.visibility = View.GONE
        }
        mCardView.setCardBackgroundColor(getBackground(adapterPosition))
        mTopicImage.background = getBackgroundImage(adapterPosition)
        // The badge background is rebuilt on each bind as a rectangle drawable from the Red and
        // transparent_white_70 colors.
        mCourse.background = DrawableUtils.getDrawable(GradientDrawable.RECTANGLE, Resource.toColor(R.color.Red), Resource.toColor(R.color.transparent_white_70), 2, 20)
    }

    /**
     * This palette repeats colors, so positions 0 and 8 match, as do 3 and 10; positions outside 0
     * to 10 get a random entry from 1 to 10 via nextInt(10) + 1.
     */
    private fun getBackground(pos: Int): Int {
        return when (pos) {
            0 -> Resource.toColor(R.color.coupon_detail_background)
            1 -> Resource.toColor(R.color.switchThumbActive)
            2 -> Resource.toColor(R.color.border_light_green)
            3 -> Resource.toColor(R.color.color_ff665a)
            4 -> Resource.toColor(R.color.tv_color_blue1)
            5 -> Resource.toColor(R.color.color_0071ce)
            6 -> Resource.toColor(R.color.referral_link_bg_green)
            7 -> Resource.toColor(R.color.foreground_color)
            8 -> Resource.toColor(R.color.coupon_detail_background)
            9 -> Resource.toColor(R.color.pay_option_warning_color)
            10 -> Resource.toColor(R.color.color_ff665a)
            else -> getBackground(random.nextInt(MAX_COUNT - MIN_COUNT + 1) + MIN_COUNT)
        }
    }

    /**
     * Positions 0 to 4 get p1 to p5 in order; every other position, for example 7, falls back to
     * p3, the same image as position 2.
     */
    private fun getBackgroundImage(pos: Int): Drawable {
        return when (pos) {
            0 -> Resource.toDrawable(R.drawable.p1)
            1 -> Resource.toDrawable(R.drawable.p2)
            2 -> Resource.toDrawable(R.drawable.p3)
            3 -> Resource.toDrawable(R.drawable.p4)
            4 -> Resource.toDrawable(R.drawable.p5)
            else -> Resource.toDrawable(R.drawable.p3)
        }
    }

}
