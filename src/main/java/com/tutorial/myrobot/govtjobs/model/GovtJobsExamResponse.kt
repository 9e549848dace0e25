/*
 * Gson fills mobilePath from the JSON key "mobile_Path"; it stays null when that key is absent.
 */
package com.tutorial.myrobot.govtjobs.model

import com.google.gson.annotations.SerializedName

data class GovtJobsExamResponse (
        @SerializedName("mobile_Path")
        var mobilePath: String? = null
)
