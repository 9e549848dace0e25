/*
 * Shows one banner image in a list row by loading the bound string as an image URL with Glide.
 * Clicks on the parent view are handed to this holder.
 */
package com.tutorial.myrobot.holder.viewholder

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tutorial.myrobot.R
import com.tutorial.myrobot.global.App

import libs.recyclerview.ItemVH

class BannerSubjectVH(view: View) : ItemVH<String>(view) {

    private val mBanner = view.findViewById(R.id.image) as ImageView
    private val bannerURL ="https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/Untitled-2.png?alt=media&token=YOUR_ACCESS_TOKEN"



    init {
        parent.setOnClickListener(this)
    }

    override fun bindData(subject: String) {
        // The load goes through the application context, shows a half-size thumbnail first and is
        // fully cached on disk.
        Glide.with(App.context).load(subject)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mBanner)
    }

}
