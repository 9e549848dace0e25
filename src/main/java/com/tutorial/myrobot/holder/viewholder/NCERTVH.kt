/*
 * Binds an NCERTDTO.NCERT chapter to a row with a chapter name, an icon loaded through Glide and a
 * rating bar. Both the question icon and the whole row are tagged with the item and share this
 * holder as click listener, so either tap can reach the same data.
 */
package com.tutorial.myrobot.holder.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.model.NCERTDTO
import com.tutorial.myrobot.global.App

import libs.recyclerview.ItemVH

class NCERTVH(view: View) : ItemVH<NCERTDTO.NCERT>(view) {


    private val mIcon: ImageView = view.findViewById(R.id.icon) as ImageView
    private val mViewQuestion: ImageView = view.findViewById(R.id.viewQuestion) as ImageView
    private val mChapter: TextView = view.findViewById(R.id.mChapter) as TextView

    private val ratingBar: RatingBar = view.findViewById(R.id.ratingBar) as RatingBar

    private val llyRow: LinearLayout = view.findViewById(R.id.llyRow) as LinearLayout


    init {


        mViewQuestion.setOnClickListener(this)
        llyRow.setOnClickListener(this)
    }

    override fun bindData(dataObject: NCERTDTO.NCERT) {
        mViewQuestion.tag = dataObject
        llyRow.tag = dataObject
        mChapter.text = dataObject.chapterName
        // The image path is appended to the base URL; the splash drawable shows while loading and
        // on failure, a half-size thumbnail loads first, and Glide caches both the original and
        // the resized image on disk.
        Glide.with(App.context)
                .load(Constants.Values.BASE_URL+dataObject.chapterImage)
                .error(R.drawable.splash)
                .placeholder(R.drawable.splash)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mIcon)


        // When review is null, the bar is cleared so a recycled row shows no earlier rating.
        if (dataObject.review != null)
            ratingBar.rating = dataObject.review as Float
        else
            ratingBar.rating = 0f

    }
}
