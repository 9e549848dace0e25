/*
 * Binds a Chapter to a card row showing its name, a topic count in parentheses, a circular image
 * loaded with Glide and a card color. The root view is tagged with the chapter and handles clicks.
 * bindData always asks getBackground for position -1, so every bind draws a fresh random color
 * from the table. A recycled row can therefore change color each time it is rebound.
 */
package com.tutorial.myrobot.holder.viewholder

import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.model.Chapter
import com.tutorial.myrobot.global.App
import java.util.Random
import libs.recyclerview.ItemVH
import libs.utils.CircleTransform
import libs.utils.Resource

class SubjectListNewVH(view: View) : ItemVH<Chapter>(view) {

    /**
     * Inclusive bounds for the random color index.
     */
    private val MIN_COUNT = 1
    private val MAX_COUNT = 10

    private val mTopicImage: ImageView
    private val mTitle: TextView
    private val mCourse: TextView
    private val mCardView: CardView

    private val random: Random

    init {
        parent.setOnClickListener(this)

        mTopicImage = view.findViewById(R.id.topic_image)
        mTitle = view.findViewById(R.id.title)
        mCourse = view.findViewById(R.id.courses)

        mCardView = view.findViewById(R.id.cardView)

        random = Random()
    }

    override fun bindData(chapter: Chapter) {
        parent.tag = chapter
        mTitle.text = chapter.chapterName

        // The singular label is used only when the count is exactly 1; zero and larger counts use
        // the plural, for example "(3 courses)".
        if (chapter.topicCount != null && chapter.topicCount == 1)
            mCourse.text = "(" + chapter.topicCount + " " + Resource.toString(R.string.course) + ")"
        else
            mCourse.text = "(" + chapter.topicCount + " " + Resource.toString(R.string.courses) + ")"

        // The image path is appended to the base URL, and the placeholder also stands in on
        // failure. A half-size thumbnail loads first, and both the source and the circle-cropped
        // result are cached on disk.
        Glide.with(App.context)
                .load(Constants.Values.BASE_URL + chapter.chapterImage)
                .error(R.drawable.sub_science)
                .placeholder(R.drawable.sub_science)
                .thumbnail(0.5f)
                .crossFade()
                .transform(CircleTransform(App.context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(mTopicImage)

        // Passing -1 always falls into the random branch of getBackground.
        mCardView.setCardBackgroundColor(getBackground(-1))
    }

    // Any position outside 0..10 picks a random color instead
    private fun getBackground(pos: Int): Int {

        // nextInt(10) + 1 yields 1 to 10, so the random branch recurses exactly once and never
        // picks index 0.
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
            else -> return getBackground(random.nextInt(MAX_COUNT - MIN_COUNT + 1) + MIN_COUNT)
        }

    }

}
