/*
 * Gson model of one multiple-choice question with its text, four options read from the keys
 * optionA to optionD, the answer and an explanation. Each field stays null when its key is absent.
 */
package com.tutorial.myrobot.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Question {
    @Expose
    @SerializedName("questions")
    var questions: String? = null

    @Expose
    @SerializedName("optionA")
    var option1: String? = null

    @Expose
    @SerializedName("optionB")
    var option2: String? = null

    @Expose
    @SerializedName("optionC")
    var option3: String? = null

    @Expose
    @SerializedName("optionD")
    var option4: String? = null

    @Expose
    @SerializedName("answer")
    var answer: String? = null

    @Expose
    @SerializedName("explanation")
    var explanation: String? = null
}
