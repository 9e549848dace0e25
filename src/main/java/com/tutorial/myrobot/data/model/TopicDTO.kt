/*
 * Gson-mapped reply listing topics, where each topic holds its chapter and topic names, images,
 * page counts, a review, a duration, a description and three numbered sets of citation, path and
 * link strings, plus previous and next topic numbers.
 */
package com.tutorial.myrobot.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TopicDTO {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("result")
    @Expose
    var result: List<Topic>? = null

    class Topic {
        @SerializedName("chapterName")
        @Expose
        var chapterName: String? = null

        @SerializedName("topicImage1")
        @Expose
        var topicImage1: String? = null

        /**
         * Both page counts are parsed as Int, so a non-numeric JSON value fails parsing while a
         * missing key leaves null.
         */
        @SerializedName("pageCount")
        @Expose
        var pageCount: Int? = null

        @SerializedName("topicPageCount")
        @Expose
        var topicPageCount: Int? = null

        @SerializedName("review")
        @Expose
        var review: String? = null

        @SerializedName("topicName")
        @Expose
        var topicName: String? = null

        /**
         * Citations, paths and links come as three fixed numbered fields each rather than lists,
         * so a fourth entry would need new fields and keys.
         */
        @SerializedName("citation1")
        @Expose
        var citation1: String? = null

        @SerializedName("chapterImage")
        @Expose
        var chapterImage: String? = null

        @SerializedName("citation2")
        @Expose
        var citation2: String? = null

        @SerializedName("citation3")
        @Expose
        var citation3: String? = null

        @SerializedName("path1")
        @Expose
        var path1: String? = null

        @SerializedName("path2")
        @Expose
        var path2: String? = null

        @SerializedName("path3")
        @Expose
        var path3: String? = null

        /**
         * previousTopic and nextTopic are Int values, null when the key is missing, unlike the
         * string-typed fields around them.
         */
        @SerializedName("previousTopic")
        @Expose
        var previousTopic: Int? = null

        @SerializedName("nextTopic")
        @Expose
        var nextTopic: Int? = null

        @SerializedName("link1")
        @Expose
        var link1: String? = null

        @SerializedName("link2")
        @Expose
        var link2: String? = null

        @SerializedName("link3")
        @Expose
        var link3: String? = null

        @SerializedName("topicDuration")
        @Expose
        var topicDuration: String? = null

        /**
         * The JSON key is "description" but the property is topicDescription.
         */
        @SerializedName("description")
        @Expose
        var topicDescription: String? = null
    }
}
