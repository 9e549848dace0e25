/*
 * Gson model of a reply that lists chapter materials under chapterResult, next to a status and a
 * message. Each entry has a name, an image, a file path, a review score and a typeOfData string.
 */
package com.tutorial.myrobot.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NCERTDTO {
    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("status")
    var status: Boolean? = null

    @Expose
    @SerializedName("chapterResult")
    var ncertResult: List<NCERT?>? = null

    class NCERT {
        @Expose
        @SerializedName("chapterName")
        var chapterName: String? = null

        @Expose
        @SerializedName("chapterImage")
        var chapterImage: String? = null

        @Expose
        @SerializedName("filePath")
        var filePath: String? = null

        /**
         * review is a Float, so a fractional score in the JSON is kept, and a missing key leaves
         * it null.
         */
        @Expose
        @SerializedName("review")
        var review : Float? = null

        @Expose
        @SerializedName("typeOfData")
        var typeOfData : String? = null
    }
}
