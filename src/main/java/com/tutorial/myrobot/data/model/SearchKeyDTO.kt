package com.tutorial.myrobot.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Reply of POST search: the keywords that hold the typed text. The list is shown only when status
 * is true.
 */
class SearchKeyDTO {
    @Expose
    @SerializedName("status")
    var status: Boolean? = null

    @Expose
    @SerializedName("result")
    var result: List<SearchKey>? = null

    /**
     * Serializable so it can travel in a Bundle under "search_key_dto"; its id is the body of
     * POST search/result.
     */
    class SearchKey : Serializable {
        @Expose
        @SerializedName("id")
        var id: Int? = null

        @Expose
        @SerializedName("keyword")
        var keyword: String? = null
    }
}
