/*
 * Binds a chapter header row with the chapter name, the description and the chapter image. Glide
 * fetches the image from Constants.Values.BASE_URL joined with the chapter's image path.
 */
package com.tutorial.myrobot.holder.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.model.ChapterResponse
import com.tutorial.myrobot.global.App

import libs.recyclerview.ItemVH

class ChapterBannerVH(view: View) : ItemVH<ChapterResponse.Chapter>(view) {

    private val mChapter = view.findViewById(R.id.mTopic) as TextView
    private val mChapterDescription = view.findViewById(R.id.mTopicDescription) as TextView
    private val mChapterImage = view.findViewById(R.id.mTopicImage) as ImageView


    override fun bindData(chapter: ChapterResponse.Chapter) {
        mChapter.text = chapter.chapterName
        mChapterDescription.text = chapter.chapterDescription
        // The sub_science drawable is shown both while loading and when the load fails, so the
        // image area is filled in either case. A half-size thumbnail and full disk caching apply
        // here as in the banner holders.
        Glide.with(App.context).load(Constants.Values.BASE_URL + chapter.chapterImage)
                .error(R.drawable.sub_science)
                .placeholder(R.drawable.sub_science)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mChapterImage)
    }

}
