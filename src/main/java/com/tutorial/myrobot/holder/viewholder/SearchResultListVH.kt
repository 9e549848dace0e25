/*
 * Renders one search result as a row of topic, class, subject and chapter names, a plain-text
 * description built from HTML and three coloured markers. The constructor looks up every view once
 * and makes this holder the click listener of the row and the toggle. Each bindData call then
 * refills all the texts, tags and backgrounds, so nothing from an earlier result stays on a
 * recycled row. The vertical bar's colour comes from the adapter position, while the class and
 * subject dots get a freshly generated colour on every bind.
 */
package com.tutorial.myrobot.holder.viewholder

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.model.SearchResultDTO
import java.util.Random
import libs.recyclerview.ItemVH
import libs.utils.DrawableUtils
import libs.utils.Resource
import libs.utils.StringUtils

class SearchResultListVH(view: View) : ItemVH<SearchResultDTO.SearchResult>(view) {

    private val MIN_COUNT = 1
    private val MAX_COUNT = 10

    private val mTopicName: TextView
    private val mClassName: TextView
    private val mSubjectName: TextView
    private val mChapterName: TextView
    private val mDescription: TextView
    private val mRow: LinearLayout
    private val mToggle: ImageView

    private val mVerticalView: View
    private val mClassView: View
    private val mSubjectView: View

    private val random: Random

    init {
        random = Random()

        mTopicName = view.findViewById<TextView>(R.id.topicName)
        mClassName = view.findViewById<TextView>(R.id.className)
        mSubjectName = view.findViewById<TextView>(R.id.subjectName)
        mChapterName = view.findViewById<TextView>(R.id.chapterName)
        mDescription = view.findViewById<TextView>(R.id.description)
        mRow = view.findViewById<LinearLayout>(R.id.row)
        mToggle = view.findViewById<ImageView>(R.id.mToggle)
        mVerticalView = view.findViewById(R.id.verticalView)
        mClassView = view.findViewById(R.id.classView)
        mSubjectView = view.findViewById(R.id.subjectView)

        // Row and toggle both send clicks to this holder. bindData tags both with the result id,
        // so either opens the result's own topic.
        mRow.setOnClickListener(this)
        mToggle.setOnClickListener(this)
    }

    override fun bindData(searchResult: SearchResultDTO.SearchResult) {
        mRow.tag = searchResult.id
        mToggle.tag = searchResult.id

        mTopicName.text = StringUtils.camelize(searchResult.topicName)
        mClassName.text = searchResult.className
        mSubjectName.text = searchResult.subjectName
        mChapterName.text = searchResult.chapterName

        // Html.fromHtml with flags exists from API 24 on. Compact mode separates divs, headings,
        // list items and paragraphs with single line breaks rather than blank lines.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mDescription.text = Html.fromHtml(searchResult.description,
                    Html.FROM_HTML_MODE_COMPACT or
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or
                            Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH)

                    .toString()
        } else {
            // Before API 24 the one-argument form is used, which separates block elements with
            // blank lines.
            mDescription.text = Html.fromHtml(searchResult.description).toString()
        }
        mVerticalView.setBackgroundColor(getVerticalBackground(adapterPosition))
        // Each marker is an oval drawable built by DrawableUtils.getDrawable from a fixed resource
        // colour, a colour from generateRandomColor and the number 5. The random part is fetched
        // anew on every bind.
        mClassView.background = DrawableUtils.getDrawable(GradientDrawable.OVAL, Resource.toColor(R.color.tv_color_blue1), DrawableUtils.generateRandomColor(), 5)
        mSubjectView.background = DrawableUtils.getDrawable(GradientDrawable.OVAL, Resource.toColor(R.color.colorPrimary), DrawableUtils.generateRandomColor(), 5)
    }

    /**
     * Uses the same position palette as SearchKeyVH, but with the first and last entries swapped:
     * 0 is ColorPrimaryDark and 10 is foreground_color. A position outside 0..10 recurses with
     * nextInt(10) + 1, so position 12 lands on one of entries 1 to 10 and never on 0.
     */
    private fun getVerticalBackground(pos: Int): Int {
        when (pos) {
            0 -> return Resource.toColor(R.color.ColorPrimaryDark)

            1 -> return Resource.toColor(R.color.color_0071ce)
            2 -> return Resource.toColor(R.color.tv_color_blue1)
            3 -> return Resource.toColor(R.color.coupon_detail_background)
            4 -> return Resource.toColor(R.color.pay_option_warning_color)
            5 -> return Resource.toColor(R.color.color_ff665a)
            6 -> return Resource.toColor(R.color.confetti_color_3)
            7 -> return Resource.toColor(R.color.referral_link_bg_green)
            8 -> return Resource.toColor(R.color.switchThumbActive)
            9 -> return Resource.toColor(R.color.border_light_green)
            10 -> return Resource.toColor(R.color.foreground_color)

            // positions past the palette get a random colour from it
            else -> return getVerticalBackground(random.nextInt(MAX_COUNT - MIN_COUNT + 1) + MIN_COUNT)
        }
    }

}
