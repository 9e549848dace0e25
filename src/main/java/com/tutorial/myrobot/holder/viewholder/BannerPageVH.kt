package com.tutorial.myrobot.holder.viewholder

import android.os.Handler
import android.support.v4.view.ViewPager
import android.view.View

import com.tutorial.myrobot.R
import com.tutorial.myrobot.global.App
import com.tutorial.myrobot.holder.adapter.MyAdapter
import com.tutorial.myrobot.home.model.BannerResponse

import java.util.Timer
import java.util.TimerTask

import libs.recyclerview.ItemVH

import me.relex.circleindicator.CircleIndicator

class BannerPageVH(view: View) : ItemVH<BannerResponse>(view) {

    private var mPager: ViewPager
    private var indicator: CircleIndicator
    private var currentPage: Int = 0
    private var swipeTimer: Timer? = null

    init {
        parent.setOnClickListener(this)
        mPager = view.findViewById(R.id.pager) as ViewPager
        indicator = view.findViewById(R.id.indicator) as CircleIndicator
    }

    /**
     * The adapter is only replaced when there are banners, but the indicator is bound either way.
     */
    override fun bindData(result: BannerResponse) {
        if (!result.bannerList.isNullOrEmpty()) {
            mPager.adapter = MyAdapter(App.context, result.bannerList!!)
        }
        indicator.setViewPager(mPager)
        val handler = Handler()
        val Update = Runnable {
            // Wraps back to the first page after the last one. With 3 banners the pages go 0, 1,
            // 2, 0.
            if (currentPage == result.bannerList?.size) {
                currentPage = 0
            }
            mPager.setCurrentItem(currentPage++, true)
        }
        // The Timer first fires after 6000 ms, then every 6000 ms, on its own thread. The Handler
        // posts the page change to the thread that created it. The timer of the previous bind is
        // cancelled first, so a rebound row runs only one.
        swipeTimer?.cancel()
        swipeTimer = Timer()
        swipeTimer?.schedule(object : TimerTask() {
            override fun run() {
                handler.post(Update)
            }
        }, 6000, 6000)

    }

}
