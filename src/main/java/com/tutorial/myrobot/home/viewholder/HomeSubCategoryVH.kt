/*
 * Binds one HomeSubCategory item to a list row. bindData stores the item in the row's tag, then
 * picks a layout routine by the item's type code. That routine shows or hides the card, subtitle
 * and course label, fills the text, and paints an oval background whose colour comes from the
 * row's adapter position. The init block registers the holder as the row's click listener once,
 * for the holder's whole lifetime.
 */
package com.tutorial.myrobot.home.viewholder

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
import libs.utils.Resource.toColor
import libs.utils.StringUtils.isEmptyOrNull

class HomeSubCategoryVH(view: View) : ItemVH<HomeSubCategory>(view) {

    private val mTitle: TextView = view.findViewById(R.id.title)
    private val course: TextView = view.findViewById(R.id.course)
    private val mSubTitle: TextView = view.findViewById(R.id.subTitle)
    private val mClassLayout: LinearLayout = view.findViewById(R.id.ll_class)
    private val mCardViewClass: CardView = view.findViewById(R.id.card_view_class)

    private val random: Random

    /**
     * The last colour number drawn by background. It starts at -1, which can never equal a draw in
     * the range 1 to 10.
     */
    private var previousRandomNo = -1

    init {
        parent.setOnClickListener(this)
        random = Random()
    }

    override fun bindData(study: HomeSubCategory) {
        // The tag is replaced on every bind because holders are reused for different items.
        parent.tag = study
        // A type matching no branch leaves every view as the previous bind left it.
        when (study.type) {
            STUDY_CLASS -> updateClassUI(study)
            STUDY_COMPETITIVE_EXAM, STUDY_TEST_PAPER -> updateCompetitiveUI(study)
            STUDY_ENGLISH -> updateEnglishUI(study)
        }
    }

    private fun updateClassUI(data: HomeSubCategory) {
        mCardViewClass.visibility = View.VISIBLE
        // Appends a superscript "th" to the title, so a title of "10" is shown as 10 with a raised
        // "th".
        mTitle.text = Html.fromHtml(data.title.plus("<sup>th</sup>"))
        // setTextSize with a single float takes sp units.
        mTitle.textSize = 20f
        mSubTitle.visibility = View.GONE
        course.visibility = View.GONE
        mClassLayout.background = DrawableUtils.getDrawable(GradientDrawable.OVAL, this.academicClassColor)
    }

    /**
     * Position 1 gives color_0071ce. Position 7, or -1 when the holder is not attached, falls to
     * else and gives tv_color_blue1.
     */
    private val academicClassColor: Int
        get() = when (adapterPosition) {
            0 -> toColor(R.color.foreground_color)
            1 -> toColor(R.color.color_0071ce)
            2 -> toColor(R.color.tv_color_blue1)
            3 -> toColor(R.color.color_ff665a)
            else -> {
                toColor(R.color.tv_color_blue1)
            }
        }


    private fun updateCompetitiveUI(data: HomeSubCategory) {
        mCardViewClass.visibility = View.VISIBLE
        mTitle.text = data.title
        // An empty or null subtitle hides mSubTitle.
        if (!isEmptyOrNull(data.subTitle)) {
            mSubTitle.text = data.subTitle
            mSubTitle.visibility = View.VISIBLE
        } else {
            mSubTitle.visibility = View.GONE
        }
        // The oval colour depends only on the adapter position, not on the item's data.
        mClassLayout.background = DrawableUtils.getDrawable(GradientDrawable.OVAL, this.competitivExam)
        // Hidden first because rows are recycled. Compared with == true, so a null isNew counts as
        // false.
        course.visibility = View.GONE
        if (data.isNew == true) {
            course.visibility = View.VISIBLE
            course.text = data.newMessage
        }

    }

    /**
     * Covers positions 0 to 10 and reuses colours: positions 0 and 8 both give color_ff665a, and 1
     * and 6 both give border_light_green.
     */
    private val competitivExam: Int
        get() {
            return when (adapterPosition) {
                0 -> toColor(R.color.color_ff665a)
                1 -> toColor(R.color.border_light_green)
                2 -> toColor(R.color.color_f5a623)
                3 -> toColor(R.color.airtel_perk_install)
                4 -> toColor(R.color.green_success)
                5 -> toColor(R.color.switchThumbActive)
                6 -> toColor(R.color.border_light_green)
                7 -> toColor(R.color.foreground_color)
                8 -> toColor(R.color.color_ff665a)
                9 -> toColor(R.color.color_f5a623)
                10 -> toColor(R.color.green_success)
                else -> {
                    toColor(R.color.tv_color_blue1)
                }
            }

        }

    private fun updateEnglishUI(data: HomeSubCategory) {
        // Only hides the card; the title, subtitle and course views keep their earlier state.
        mCardViewClass.visibility = View.GONE
    }

    private val background: Int
        get() {
            // nextInt(10) + 1 yields a value from 1 to 10.
            var randomColor = random.nextInt(MAX_CIRCLE_COUNT) + MIN_CIRCLE_COUNT
            // Redraws only once, so a repeat can still happen. For example, after a previous 4 and
            // a draw of 4, the redraw may give 4 again.
            if (previousRandomNo == randomColor)
                randomColor = random.nextInt(MAX_CIRCLE_COUNT) + MIN_CIRCLE_COUNT

            previousRandomNo = randomColor;
            return when (randomColor) {
                1 -> toColor(R.color.color_0071ce)
                2 -> toColor(R.color.tv_color_blue1)
                3 -> toColor(R.color.coupon_detail_background)
                4 -> toColor(R.color.pay_option_warning_color)
                5 -> toColor(R.color.color_ff665a)
                6 -> toColor(R.color.confetti_color_3)
                7 -> toColor(R.color.referral_link_bg_green)
                8 -> toColor(R.color.switchThumbActive)
                9 -> toColor(R.color.border_light_green)
                10 -> toColor(R.color.foreground_color)
                else -> {
                    toColor(R.color.airtel_perk_install)
                }
            }
        }

    /**
     * The type codes are compared against study.type in bindData. MIN_CIRCLE_COUNT and
     * MAX_CIRCLE_COUNT set the range of background's random draw.
     */
    companion object {
        private const val STUDY_CLASS = 1
        private const val STUDY_COMPETITIVE_EXAM = 2
        private const val STUDY_TEST_PAPER = 3
        private const val STUDY_ENGLISH = 3
        private const val MAX_CIRCLE_COUNT = 10
        private const val MIN_CIRCLE_COUNT = 1
    }
}
