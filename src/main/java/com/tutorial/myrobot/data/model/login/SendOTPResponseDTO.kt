/*
 * Gson model of the send-OTP reply, shaped like the registration reply: a status, a message, and a
 * result holding the mobile number and OTP, each null if absent.
 */
package com.tutorial.myrobot.data.model.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SendOTPResponseDTO {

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
