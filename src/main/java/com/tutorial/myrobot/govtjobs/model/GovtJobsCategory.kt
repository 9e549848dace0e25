package com.tutorial.myrobot.govtjobs.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * JSON keys differ from property names: "priority" fills examName as an Int and "data" fills
 * result. Absent keys leave fields null.
 */
data class GovtJobsCategory(
    @Expose
    @SerializedName("priority")
    var examName: Int? = null,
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
