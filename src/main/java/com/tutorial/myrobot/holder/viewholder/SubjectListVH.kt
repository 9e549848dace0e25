/*
 * Binds a Chapter to a plain list row showing its name, a topic count with a singular or plural
 * label and a Glide-loaded image from the base URL. The root view is tagged with the chapter and
 * handles clicks. There are no parentheses, no circle crop and no card color.
 */
package com.tutorial.myrobot.holder.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.model.Chapter
import com.tutorial.myrobot.global.App
import libs.recyclerview.ItemVH
import libs.utils.Resource

class SubjectListVH(view: View) : ItemVH<Chapter>(view) {

    private val mTopicImage: ImageView
    private val mTitle: TextView
    private val mCourse: TextView

    init {
        parent.setOnClickListener(this)

        mTopicImage = view.findViewById(R.id.topic_image)
        mTitle = view.findViewById(R.id.title)
        mCourse = view.findViewById(R.id.courses)
    }

    override fun bindData(chapter: Chapter) {
        parent.tag = chapter
        mTitle.text = chapter.chapterName
        // Exactly 1 takes the singular label, so a count of 4 reads "4 courses".
        if (chapter.topicCount != null && chapter.topicCount == 1)
            mCourse.text = chapter.topicCount.toString() + " " + Resource.toString(R.string.course)
        else
            mCourse.text = chapter.topicCount.toString() + " " + Resource.toString(R.string.courses)

        // The placeholder doubles as the error image, and both the source and the result are
        // cached on disk.
        Glide.with(App.context)
                .load(Constants.Values.BASE_URL + chapter.chapterImage)
                .error(R.drawable.sub_science)
                .placeholder(R.drawable.sub_science)
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mTopicImage)
    }
}
