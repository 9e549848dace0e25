package com.tutorial.myrobot.govtjobs.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "data" fills result. Absent keys leave fields null.
 */
data class GovtJobsCategory(
    @Expose
    @SerializedName("priority")
    var priority: Int? = null,
    @Expose
    @SerializedName("title")
    var title: String? = null,
    @Expose
    @SerializedName("viewType")
    var viewType: Int? = null,
    @Expose
    @SerializedName("data")
    var result: MutableList<GovtJobsSubCategory>? = null
)
