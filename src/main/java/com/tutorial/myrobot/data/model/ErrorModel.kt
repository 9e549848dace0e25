package com.tutorial.myrobot.data.model

/**
 * errorCode -1 marks a missing chapter bundle. dataObject carries the failed response, if any.
 */
data class ErrorModel(
    val errorMessage : String,
    val errorCode: Int?,
    val dataObject : Any?
)
