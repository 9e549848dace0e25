package com.tutorial.myrobot.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One page (one question) of a timed test, from ExamUpload/ExamDetails or the json/test*.json
 * assets.
 */
class ExamDetailsModel {
    @Expose
    @SerializedName("currentPage")
    var currentPage: Int? = null

    @Expose
    @SerializedName("totalPage")
    var totalPage: Int? = null

    @Expose
    @SerializedName("className")
    var className: String? = null

    /**
     * "hh:mm:ss", the time allowed for the whole test.
     */
    @Expose
    @SerializedName("duration")
    var duration: String? = null

    /**
     * The question, as HTML.
     */
    @Expose
    @SerializedName("html")
    var html: String? = null

    @Expose
    @SerializedName("option1")
    var option1: String? = null

    @Expose
    @SerializedName("option2")
    var option2: String? = null

    @Expose
    @SerializedName("option3")
    var option3: String? = null

    @Expose
    @SerializedName("option4")
    var option4: String? = null

    /**
     * "Objective" for questions answered by choosing an option.
     */
    @Expose
    @SerializedName("questionMethodName")
    var questionMethodName: String? = null

    /**
     * The number of the correct option, as text. Non-null: the review screen shows it as a number.
     */
    @Expose
    @SerializedName("answer1")
    var answer1: String = ""

    @Expose
    @SerializedName("answer2")
    var answer2: String? = null

    @Expose
    @SerializedName("answer3")
    var answer3: String? = null

    @Expose
    @SerializedName("answer4")
    var answer4: String? = null
}
