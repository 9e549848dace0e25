/*
 * Gson maps the JSON key "class" onto _class, because class is a reserved Kotlin keyword.
 */
package com.tutorial.myrobot.home.model

import com.google.gson.annotations.SerializedName

data class GovtJobsExam(
    var examName: String ? = null,
    var examType: String ? = null,
    var pageTitle: String ? = null,
    @SerializedName(value = "class")
    var _class: String ? = null)
