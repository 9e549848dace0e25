/*
 * Holds the login reply as Gson parses it: a status flag and a message, then a result with the
 * token, its lifetime in seconds and its issue time, and under that a second result with the
 * mobile number and payment status.
 */
package com.tutorial.myrobot.data.model.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginResponseDTO {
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
        @SerializedName("token")
        @Expose
        var token: String? = null

        @SerializedName("expiresInSeconds")
        @Expose
        var expiresInSeconds: Int? = null

        @SerializedName("issuedDateTime")
        @Expose
        var issuedDateTime: String? = null

        /**
         * Maps the inner JSON object that is also keyed result, one level below the outer one.
         */
        @SerializedName("result")
        @Expose
        var result: Result_? = null


        class Result_ {

            @SerializedName("mobileNo")
            @Expose
            var mobileNo: String? = null

            @SerializedName("paymentStatus")
            @Expose
            var paymentStatus: String? = null

        }

    }

}
