/*
 * Plain holder of a password, mobile number and otp; each stays null until set.
 */
package com.tutorial.myrobot.data.model

class RequestSignUpDone {
    var password: String? = null
    var mobileNo: String? = null
    var otp: String? = null
}
