/*
 * Gson model of the reply to saving a transaction ID: a status, a message, and a result with the
 * payment status and mobile number.
 */
package com.tutorial.myrobot.data.model.payment

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SaveTransactionID {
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
        /**
         * paymentStatus is read from the inner JSON key message.
         */
        @SerializedName("message")
        @Expose
        var paymentStatus: String? = null

        @SerializedName("mobileNo")
        @Expose
        var mobileNo: String? = null
    }

}
