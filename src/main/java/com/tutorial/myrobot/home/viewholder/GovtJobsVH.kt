/*
 * Binds one government job entry to a list row, showing its _class text and colouring the row by
 * its adapter position. bindData stores that text as the parent view's tag, fills the label and
 * calls getVerticalBackground. That method maps positions 0 to 10 to fixed colours and redraws any
 * other position once, at random, within 1 to 10.
 */
package com.tutorial.myrobot.home.viewholder

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.tutorial.myrobot.R
import com.tutorial.myrobot.home.model.GovtJobsExam

import java.util.Random

import libs.recyclerview.ItemVH
import libs.utils.Resource

class GovtJobsVH(view: View) : ItemVH<GovtJobsExam>(view) {
    private var lastColorPos: Int = 0
    private val mName: TextView = view.findViewById(R.id.txtName)
    private val mRow: LinearLayout = view.findViewById(R.id.mRow)
    /**
     * Picks a random colour position for out-of-range rows;
     * values are 1 through 10 inclusive
     */
    private val random = Random()

    init {
        // The listener sits on parent rather than on mRow, so the tag a click handler reads is the
        // _class string set in bindData.
        parent.setOnClickListener(this)
    }

    override fun bindData(govtJobsExam: GovtJobsExam) {
        parent.tag = govtJobsExam._class
        mName.text = govtJobsExam._class
        mRow.setBackgroundColor(getVerticalBackground(adapterPosition))
    }

    /**
     * Returns the row background colour for the given position;
     * positions outside 0..10 get a random colour from that range.
     */
    private fun getVerticalBackground(pos: Int): Int {
        lastColorPos = pos
        return when (pos) {
            // Positions 2 and 5 share color_ff665a, and positions 6 and 9 share
            // border_light_green, so two rows in one list can have the same colour.
            0 -> Resource.toColor(R.color.foreground_color)
            1 -> Resource.toColor(R.color.referral_link_bg_green)
            2 -> Resource.toColor(R.color.color_ff665a)
            3 -> Resource.toColor(R.color.coupon_detail_background)
            4 -> Resource.toColor(R.color.pay_option_warning_color)
            5 -> Resource.toColor(R.color.color_ff665a)
            6 -> Resource.toColor(R.color.border_light_green)
            7 -> Resource.toColor(R.color.color_0071ce)
            8 -> Resource.toColor(R.color.switchThumbActive)
            9 -> Resource.toColor(R.color.border_light_green)
            10 -> Resource.toColor(R.color.rate_star_yellow)
            else -> {
                // Position 12, for instance, draws a value in 1 to 10; if it draws 7, the
                // recursive call returns color_0071ce.
                val i = random.nextInt(MAX_COUNT) + MIN_COUNT
                if (lastColorPos == i) {
                    getVerticalBackground(-1)
                } else getVerticalBackground(i)
            }
        }
    }

    companion object {
        private const val MAX_COUNT = 10
        private const val MIN_COUNT = 1
    }
}
