/*
 * Binds a home sub-category to a card whose layout depends on its type code. Class items show the
 * title with a superscript "th", a larger font and no subtitle or badge. Competitive-exam and
 * test-paper items show the title, an optional subtitle and an optional new-item message, and
 * English items hide the card. Class and exam items also get an oval background whose colour is
 * picked from a palette by adapter position. The bound item is stored as the tag of the parent
 * view, whose clicks go to this holder.
 */
package com.tutorial.myrobot.holder.viewholder

import android.graphics.drawable.GradientDrawable
import android.support.v7.widget.CardView
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tutorial.myrobot.R
import com.tutorial.myrobot.home.model.HomeSubCategory
import java.util.Random
import libs.recyclerview.ItemVH
import libs.utils.DrawableUtils
import libs.utils.Resource
import libs.utils.StringUtils

class StudyListVH(view: View) : ItemVH<HomeSubCategory>(view) {


    private val mCardViewClass: CardView
    private val mClassLayout: LinearLayout
    private val mTitle: TextView
    private val course: TextView
    private val mSubTitle: TextView

    private val random: Random
    private var previousRandomNo = -1

    init {
        parent.setOnClickListener(this)
        random = Random()
        mCardViewClass = view.findViewById<CardView>(R.id.cardViewClass)
        mClassLayout = view.findViewById<LinearLayout>(R.id.classLayout)
        mTitle = view.findViewById<TextView>(android.support.v4.R.id.title)
        course = view.findViewById<TextView>(R.id.course)
        mSubTitle = view.findViewById<TextView>(R.id.subTitle)
    }

    override fun bindData(study: HomeSubCategory) {
        parent.tag = study
        // Type codes are compared with the companion constants and the first matching branch runs.
        // A type matching none of them leaves every view as the previous binding set it.
        when (study.type) {
            STUDY_CLASS -> updateClassUI(study)
            STUDY_COMPETITIVE_EXAM -> updateCompetitiveUI(study)
            STUDY_TEST_PAPER -> updateCompetitiveUI(study)
            STUDY_ENGLISH -> updateEnglishUI(study)
        }
    }

    private fun updateClassUI(data: HomeSubCategory) {
        mCardViewClass.visibility = View.VISIBLE
        // Appends a superscript ordinal suffix, so a title of 9 shows as 9 with a raised th.
        mTitle.text = Html.fromHtml(data.title + "<sup>th</sup>")
        // setTextSize(float) reads the value in sp.
        mTitle.textSize = 20f
        mSubTitle.visibility = View.GONE
        course.visibility = View.GONE

        mClassLayout.background = DrawableUtils.getDrawable(GradientDrawable.OVAL,
                getAcademicClassColor())

    }

    /**
     * Positions 0 to 3 get distinct colours. Any later position, or -1 when the holder has no
     * adapter position, falls back to the same colour as position 2.
     */
    private fun getAcademicClassColor(): Int {
        when (adapterPosition) {
            0 -> return Resource.toColor(R.color.foreground_color)
            1 -> return Resource.toColor(R.color.color_0071ce)
            2 -> return Resource.toColor(R.color.tv_color_blue1)
            3 -> return Resource.toColor(R.color.color_ff665a)
            else -> {
                return Resource.toColor(R.color.tv_color_blue1)
            }
        }
    }

    private fun updateCompetitiveUI(data: HomeSubCategory) {

        mCardViewClass.visibility = View.VISIBLE
        mTitle.text = data.title

        // Visibility is set in both branches because a recycled holder may still show the subtitle
        // of an earlier item.
        if (!StringUtils.isEmptyOrNull(data.subTitle)) {
            mSubTitle.text = data.subTitle
            mSubTitle.visibility = View.VISIBLE
        } else {
            mSubTitle.visibility = View.GONE
        }

        mClassLayout.background = DrawableUtils.getDrawable(GradientDrawable.OVAL,
                getCompetitivExam())

        // The badge is hidden first and shown only when isNew is exactly true, so any other value
        // leaves it gone.
        course.visibility = View.GONE
        if (data.isNew == true) {
            course.visibility = View.VISIBLE
            course.text = data.newMessage
        }

    }

    /**
     * Positions 0 to 10 map to a palette in which several colours repeat; for example, positions 0
     * and 8 are both color_ff665a. Any other position gets tv_color_blue1.
     */
    private fun getCompetitivExam(): Int {
        when (adapterPosition) {
            0 -> return Resource.toColor(R.color.color_ff665a)
            1 -> return Resource.toColor(R.color.border_light_green)
            2 -> return Resource.toColor(R.color.color_f5a623)
            3 -> return Resource.toColor(R.color.airtel_perk_install)
            4 -> return Resource.toColor(R.color.green_success)
            5 -> return Resource.toColor(R.color.switchThumbActive)
            6 -> return Resource.toColor(R.color.border_light_green)
            7 -> return Resource.toColor(R.color.foreground_color)
            8 -> return Resource.toColor(R.color.color_ff665a)
            9 -> return Resource.toColor(R.color.color_f5a623)
            10 -> return Resource.toColor(R.color.green_success)

            else -> {
                return Resource.toColor(R.color.tv_color_blue1)
            }
        }
    }

    private fun updateEnglishUI(data: HomeSubCategory) {

        // Only the card is hidden, and the title, subtitle and badge keep whatever text they held
        // before.
        mCardViewClass.visibility = View.GONE
    }

    private fun getBackground(): Int {

        var randomNo = random.nextInt(MAX_CIRCLE_COUNT) + MIN_CIRCLE_COUNT

        // draw once more if the colour would repeat the previous one
        if (previousRandomNo == randomNo) {
            randomNo = random.nextInt(MAX_CIRCLE_COUNT) + MIN_CIRCLE_COUNT
        }

        previousRandomNo = randomNo

        when (randomNo) {
            1 -> return Resource.toColor(R.color.color_0071ce)
            2 -> return Resource.toColor(R.color.tv_color_blue1)
            3 -> return Resource.toColor(R.color.coupon_detail_background)
            4 -> return Resource.toColor(R.color.pay_option_warning_color)
            5 -> return Resource.toColor(R.color.color_ff665a)
            6 -> return Resource.toColor(R.color.confetti_color_3)
            7 -> return Resource.toColor(R.color.referral_link_bg_green)
            8 -> return Resource.toColor(R.color.switchThumbActive)
            9 -> return Resource.toColor(R.color.border_light_green)
            10 -> return Resource.toColor(R.color.foreground_color)

            else -> {
                return Resource.toColor(R.color.airtel_perk_install)
            }

        }
    }

    /**
     * The type codes here are matched against HomeSubCategory.type in bindData.
     */
    companion object {
        private val STUDY_CLASS = 1
        private val STUDY_COMPETITIVE_EXAM = 2
        private val STUDY_TEST_PAPER = 3
        private val STUDY_ENGLISH = 3

        private val MIN_CIRCLE_COUNT = 1
        private val MAX_CIRCLE_COUNT = 10
    }

}
