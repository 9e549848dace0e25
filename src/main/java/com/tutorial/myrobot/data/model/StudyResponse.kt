/*
 * Gson-mapped reply whose result is a single object rather than a list, holding an optional banner
 * block and a list of study sections; each section has a title, a subtitle and a list of items.
 */
package com.tutorial.myrobot.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StudyResponse {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("result")
    @Expose
    var result: Result? = null

    class Result {
        @SerializedName("banner")
        @Expose
        var banner: BannerInfo? = null

        /**
         * The JSON key is "study" while the property is studyList.
         */
        @SerializedName("study")
        @Expose
        var studyList: List<StudyDTO>? = null

        /**
         * The banner list sits one level down inside a "banner" object, so reaching a URL means
         * result?.banner?.bannerList, and any step of that chain can be null.
         */
        class BannerInfo {
            @SerializedName("bannerList")
            @Expose
            var bannerList: List<BannerDTO>? = null

            class BannerDTO {
                @SerializedName("bannerUrl")
                @Expose
                var bannerUrl: String? = null

                /**
                 * Banner ids are read as strings, whereas the item ids below are read as Int.
                 */
                @SerializedName("id")
                @Expose
                var id: String? = null
            }
        }

        class StudyDTO {
            @SerializedName("title")
            @Expose
            var title: String? = null

            @SerializedName("subTitle")
            @Expose
            var subTitle: String? = null

            @SerializedName("data")
            @Expose
            var data: List<Data>? = null

            class Data {
                @SerializedName("imageUrl")
                @Expose
                var imageUrl: String? = null

                /**
                 * Gson parses id and type as numbers; a JSON value that is not numeric makes
                 * parsing fail rather than leaving the field null.
                 */
                @SerializedName("id")
                @Expose
                var id: Int? = null

                @SerializedName("title")
                @Expose
                var title: String? = null

                @SerializedName("subTitle")
                @Expose
                var subTitle: String? = null

                @SerializedName("isNew")
                @Expose
                var isNew: Boolean? = null

                @SerializedName("newMessage")
                @Expose
                var newMessage: String? = null

                @SerializedName("type")
                @Expose
                var type: Int? = null
            }
        }
    }
}
