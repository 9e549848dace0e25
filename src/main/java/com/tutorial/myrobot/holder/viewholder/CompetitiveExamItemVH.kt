/*
 * Binds an ExamName to a card row, showing its exam name and coloring the card from a fixed
 * eleven-color palette chosen by adapter position, which a URL match may then replace. The row is
 * tagged with the item and its clicks go to this holder.
 */
package com.tutorial.myrobot.holder.viewholder

import android.support.v7.widget.CardView
import android.view.View
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.home.model.ExamName

import java.util.Random

import libs.recyclerview.ItemVH
import libs.utils.Resource

class CompetitiveExamItemVH(view: View) : ItemVH<ExamName>(view) {
    private val MIN_COUNT = 1
    private val MAX_COUNT = 10
    private val mTitle: TextView = view.findViewById(R.id.title) as TextView
    private val mCourse: TextView = view.findViewById(R.id.course) as TextView

    private val mCardView: CardView = view.findViewById(R.id.cardView) as CardView
    private val random = Random()

    init {
        parent.setOnClickListener(this)
    }


    /**
     * The position color is set first; the first matching URL check then overrides it with palette
     * entry 0, 1 or 6, while a null or unmatched URL keeps the position color.
     */
    override fun bindData(dataObject: ExamName) {
        parent.tag = dataObject
        mTitle.text = dataObject.examName
        mCardView.setCardBackgroundColor(getBackground(adapterPosition))
        if (dataObject.url!=null&&dataObject.url!!.contains("https://study-portal.example/BuyBook/")){
            mCardView.setCardBackgroundColor(getBackground(0))
        }else
            if (dataObject.url!=null&&dataObject.url!!.contains("https://study-portal.example/FreeDownload/login")){
                mCardView.setCardBackgroundColor(getBackground(1))
            }else if (dataObject.url!=null&&dataObject.url!!.contains("https://study-portal.example/Quiz/index")){
                mCardView.setCardBackgroundColor(getBackground(6))
            }
    }



    /**
     * Positions past 10 or below 0 fall to the else branch, where nextInt(10) + 1 yields 1 to 10,
     * so the recursion ends after one call and never picks entry 0.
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
