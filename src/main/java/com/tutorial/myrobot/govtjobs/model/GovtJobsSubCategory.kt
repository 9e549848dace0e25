/*
 * Holds a title and subtitle that Gson reads from the JSON keys "title" and "subTitle"; absent
 * keys leave them null.
 */
package com.tutorial.myrobot.govtjobs.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GovtJobsSubCategory(
    @Expose
    @SerializedName("title")
    var title: String? = null,
    @Expose
    @SerializedName("subTitle")
    var subTitle: String? = null
)
