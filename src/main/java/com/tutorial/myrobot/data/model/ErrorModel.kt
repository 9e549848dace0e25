package com.tutorial.myrobot.data.model

/**
 * errorCode -1 marks an error the app finds itself (screen data missing from the bundle, an empty
 * list) rather than one a request reports. dataObject carries what the failed call passed on, if
 * any.
 */
data class ErrorModel(
    val errorMessage : String,
    val errorCode: Int?,
    val dataObject : Any?
)
