package com.tutorial.myrobot.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A test's pages as the json/test*.json assets hold them: {"data":[ExamDetailsModel]}.
 */
class TestResponseModel {
    @Expose
    @SerializedName("data")
    var data: List<ExamDetailsModel>? = null
}
