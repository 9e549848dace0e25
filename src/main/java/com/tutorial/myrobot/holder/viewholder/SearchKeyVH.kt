/*
 * Shows one search keyword as a coloured card. bindData stores the keyword as the tag of the
 * parent view, whose clicks go to this holder, writes the camelized keyword into the title and
 * tints the card by adapter position. Positions 0 to 10 take fixed palette colours, and any other
 * position takes a random one of entries 1 to 10.
 */
package com.tutorial.myrobot.holder.viewholder

import android.support.v7.widget.CardView
import android.view.View
import android.widget.TextView
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.model.SearchKeyDTO
import java.util.Random
import libs.recyclerview.ItemVH
import libs.utils.Resource
import libs.utils.StringUtils

class SearchKeyVH(view: View) : ItemVH<SearchKeyDTO.SearchKey>(view) {

    private val MIN_COUNT = 1
    private val MAX_COUNT = 10

    private val mTitle: TextView
    private val mCardView: CardView
    private val random: Random = Random()

    init {
        parent.setOnClickListener(this)

        mTitle = view.findViewById<TextView>(android.support.v4.R.id.title)
        mCardView = view.findViewById<CardView>(R.id.cardView)
    }

    override fun bindData(searchKey: SearchKeyDTO.SearchKey) {
        parent.tag = searchKey
        mTitle.text = StringUtils.camelize(searchKey.keyword)
        mCardView.setCardBackgroundColor(getBackground(adapterPosition))
    }


    /**
     * Any position outside 0..10, including -1 for RecyclerView.NO_POSITION, recurses once with
     * nextInt(10) + 1, a value from 1 to 10. So position 14 may get any colour except the one for
     * 0, and it may change on each rebind.
     */
    private fun getBackground(pos: Int): Int {

        when (pos) {
            0 -> return Resource.toColor(R.color.foreground_color)
            1 -> return Resource.toColor(R.color.color_0071ce)
            2 -> return Resource.toColor(R.color.tv_color_blue1)
            3 -> return Resource.toColor(R.color.coupon_detail_background)
            4 -> return Resource.toColor(R.color.pay_option_warning_color)
            5 -> return Resource.toColor(R.color.color_ff665a)
            6 -> return Resource.toColor(R.color.confetti_color_3)
            7 -> return Resource.toColor(R.color.referral_link_bg_green)
            8 -> return Resource.toColor(R.color.switchThumbActive)
            9 -> return Resource.toColor(R.color.border_light_green)
            10 -> return Resource.toColor(R.color.ColorPrimaryDark)

            // positions past the palette get a random colour from it
            else -> return getBackground(random.nextInt(MAX_COUNT - MIN_COUNT + 1) + MIN_COUNT)
        }
    }

}
