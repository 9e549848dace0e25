/*
 * Supplies ViewPager pages, one per Banner. instantiateItem inflates a page, attaches it to the
 * container, starts its image load and returns the page view itself as the key. That is why
 * isViewFromObject compares by equality and destroyItem can cast the key back to a View to remove
 * it.
 */
package com.tutorial.myrobot.holder.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tutorial.myrobot.R
import com.tutorial.myrobot.global.App
import com.tutorial.myrobot.home.model.Banner

class MyAdapter(private val context: Context, private val bannerList: List<Banner>) : PagerAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return bannerList.size
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val myImageLayout = inflater.inflate(R.layout.item_banner, view, false)
        val imageView = myImageLayout.findViewById(R.id.image) as ImageView
        // The page was inflated with attachToRoot false, so it has to be attached here.
        view.addView(myImageLayout, 0)
        // A half-size thumbnail shows first, and both the source and the resized images are cached
        // on disk.
        Glide.with(App.context).load(bannerList[position].bannerUrl)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView)
        return myImageLayout

    }


    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

}
