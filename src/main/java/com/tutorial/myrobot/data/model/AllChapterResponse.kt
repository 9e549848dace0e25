/*
 * Gson model of a reply that lists chapters: message, status flag and a result list of the
 * data-model Chapter, each null when its key is absent.
 */
package com.tutorial.myrobot.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AllChapterResponse {
    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("status")
    var status: Boolean? = null

    @Expose
    @SerializedName("result")
    var result: ArrayList<Chapter>? = null
}
