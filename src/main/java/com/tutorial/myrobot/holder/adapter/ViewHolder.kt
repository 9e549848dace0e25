/*
 * Looks up a review row's six TextViews once, when the holder is created, so that ReviewAdapter's
 * binds only set text.
 */
package com.tutorial.myrobot.holder.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.tutorial.myrobot.R

class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val txtQuestion = view.findViewById<TextView>(R.id.txtQuestion)
    /**
     * findViewById gives null if the layout lacks this id, and ReviewAdapter guards against that
     * with safe calls.
     */
    val option1Ans = view.findViewById<TextView>(R.id.option1Ans)
    val option2Ans = view.findViewById<TextView>(R.id.option2Ans)
    val option3Ans = view.findViewById<TextView>(R.id.option3Ans)
    val option4Ans = view.findViewById<TextView>(R.id.option4Ans)
    val txtCorrectAnswer = view.findViewById<TextView>(R.id.txtCorrectAnswer)
}
