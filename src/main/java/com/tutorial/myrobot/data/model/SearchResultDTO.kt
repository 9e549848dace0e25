package com.tutorial.myrobot.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of POST search/result: the topics found for one keyword.
 */
class SearchResultDTO {
    @Expose
    @SerializedName("searchResult")
    var searchResult: List<SearchResult>? = null

    class SearchResult {
        /**
         * The topic's id, handed to TopicActivity as Keys.TOPIC_ID.
         */
        @Expose
        @SerializedName("id")
        var id: Int? = null

        @Expose
        @SerializedName("topicName")
        var topicName: String? = null

        @Expose
        @SerializedName("className")
        var className: String? = null

        @Expose
        @SerializedName("subjectName")
        var subjectName: String? = null

        @Expose
        @SerializedName("chapterName")
        var chapterName: String? = null

        /**
         * HTML; the row shows it as plain text.
         */
        @Expose
        @SerializedName("description")
        var description: String? = null

        /**
         * List state, not sent by the server.
         */
        var isExpanded: Boolean? = false
    }
}
