/*
 * Gson-mapped reply holding a status flag, a message and a list of chapter entries; each
 * @SerializedName fixes the JSON key that its field reads.
 */
package com.tutorial.myrobot.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NCERTDetailResponse {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("result")
    @Expose
    var result: List<Result>? = null

    /**
     * Each chapter's id, name and image are plain strings that stay null when the JSON object
     * omits their key.
     */
    class Result {
        @SerializedName("chapterId")
        @Expose
        var chapterId: String? = null

        @SerializedName("chapterName")
        @Expose
        var chapterName: String? = null

        @SerializedName("chapterImage")
        @Expose
        var chapterImage: String? = null
    }
}
