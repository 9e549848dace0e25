package com.tutorial.myrobot.data.model

/**
 * The form of the register and update-profile screens. RegisterTask and UpdateProfileTask copy each
 * field into the request body under its own key (refralCode goes under Keys.referalCode).
 */
class RequestRegister {
    var userType: String? = null
    var userName: String? = null
    var mobileNo: String? = null
    var emailId: String? = null
    var refralCode: String? = null
    var city: String? = null
    var schoolName: String? = null
    var paymentStatus: String? = null
}
