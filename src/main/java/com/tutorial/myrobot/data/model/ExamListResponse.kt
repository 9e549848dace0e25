/*
 * Gson model holding one optional exam name read from the examName key.
 */
package com.tutorial.myrobot.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ExamListResponse {
    @Expose
    @SerializedName("examName")
    var examName: String? = null
}
