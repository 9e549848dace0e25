/*
 * Gson fills both fields from the reply's JSON, and a key that the reply lacks leaves its field
 * null.
 */
package com.tutorial.myrobot.data.model.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of User/LoggedOut.
 */
class LogoutResponseDTO {
    @SerializedName("status")
    @Expose
    var status: Boolean? = null

    @SerializedName("message")
    @Expose
    var message: String? = null
}
