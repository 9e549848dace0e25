/*
 * Gson model of one chapter's detail reply: status, message, a list of chapter headers under
 * chapterResult and a list of topics under topicResult. ChapterViewModel uses the first header for
 * the banner and turns each topic into a list row.
 */
package com.tutorial.myrobot.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChapterResponse {
    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("status")
    var status: Boolean? = null

    /**
     * Entries may be null, and the list holds the nested Chapter below, not the data-model
     * Chapter.
     */
    @Expose
    @SerializedName("chapterResult")
    var chapter: List<Chapter?>? = null

    @Expose
    @SerializedName("topicResult")
    var topic: List<Topic>? = null

    class Chapter {
        @Expose
        @SerializedName("chapterName")
        var chapterName: String? = null

        @Expose
        @SerializedName("chapterImage")
        var chapterImage: String? = null

        @Expose
        @SerializedName("chapterDescription")
        var chapterDescription: String? = null
    }

    class Topic {
        @Expose
        @SerializedName("topicID")
        var topicID: Int? = null

        @Expose
        @SerializedName("topicNumber")
        var topicNumber: Int? = null

        @Expose
        @SerializedName("topicName")
        var topicName: String? = null

        @Expose
        @SerializedName("topicDescription")
        var topicDescription: String? = null
        var isExpanded: Boolean? = false
        var chapterName : String? = null
    }
}
