/*
 * Gson model of the registration reply: a status flag, a message, and a result carrying the mobile
 * number and an OTP, with each field left null when its JSON key is missing.
 */
package com.tutorial.myrobot.data.model.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RegisterResponseDTO {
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
        @SerializedName("mobileNo")
        @Expose
        var mobileNo: String? = null

        @SerializedName("otp")
        @Expose
        var otp: String? = null

    }

}
