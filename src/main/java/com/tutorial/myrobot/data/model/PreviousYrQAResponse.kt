/*
 * Gson-mapped reply carrying a status, a message and a list of multiple-choice questions, each
 * with four options, an answer and an explanation.
 */
package com.tutorial.myrobot.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PreviousYrQAResponse {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("result")
    @Expose
    var result: List<Result>? = null

    inner class Result {
        @SerializedName("questions")
        @Expose
        var questions: String? = null

        /**
         * Property names are numbered 1 to 4 while the JSON keys are lettered A to D, so optionA
         * lands in option1 and so on.
         */
        @SerializedName("optionA")
        @Expose
        var option1: String? = null

        @SerializedName("optionB")
        @Expose
        var option2: String? = null

        @SerializedName("optionC")
        @Expose
        var option3: String? = null

        @SerializedName("optionD")
        @Expose
        var option4: String? = null

        @SerializedName("answer")
        @Expose
        var answer: String? = null

        @SerializedName("explanation")
        @Expose
        var explanation: String? = null

        var isExplanationExpand = false
    }
}
