/*
 * Lists reviewed exam questions, binding each ExamDetailsModel to one ViewHolder row that shows
 * the question HTML, four options and the correct answer. Rows are inflated with the fragment's
 * context, and the row count follows the items list.
 */
package com.tutorial.myrobot.holder.adapter

import android.os.Build
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.model.ExamDetailsModel
import com.tutorial.myrobot.view.fragment.ReviewResultFragment

import java.util.ArrayList

class ReviewAdapter(val items: ArrayList<ExamDetailsModel>, val fragment: ReviewResultFragment) : RecyclerView.Adapter<ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(fragment.context).inflate(R.layout.item_review_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The Html.fromHtml result is trimmed so that trailing newlines from block tags do not
            // pad the row.
            holder.txtQuestion.text = (Html.fromHtml(items.get(position).html)).trim()
        } else {
            holder.txtQuestion.text = (Html.fromHtml(items.get(position).html)).trim()
        }
        // Safe calls skip any option whose TextView was not found in the layout.
        holder.option1Ans?.text = items.get(position).option1
        holder.option2Ans?.text = items.get(position).option2
        holder.option3Ans?.text = items.get(position).option3
        holder.option4Ans?.text = items.get(position).option4
        holder.txtCorrectAnswer.text = items.get(position).answer1.toInt().toString()

    }

    override fun getItemCount() = items.size

}
