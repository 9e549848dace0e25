/*
 * Binds an outline row with two tappable sections, notes and questions, and this holder handles
 * the clicks on both.
 */
package com.tutorial.myrobot.holder.viewholder

import android.view.View
import android.widget.LinearLayout

import com.tutorial.myrobot.R

import libs.recyclerview.ItemVH

class ChapterOutlineVH(view: View) : ItemVH<String>(view) {

    private val llNotes = view.findViewById(R.id.llNotes) as LinearLayout
    private val llQA = view.findViewById(R.id.llQA) as LinearLayout

    init {
        llNotes.setOnClickListener(this)
        llQA.setOnClickListener(this)
    }

    override fun bindData(chapterName: String) {
        // Only fixed tags are bound, which lets the shared click handler tell the two sections
        // apart.
        llNotes.tag = "Course Content"
        llQA.tag = "Question"
    }

}
