/*
 * Generic reply wrapper with a status flag, a message and a payload of type D, all nullable.
 */
package com.tutorial.myrobot.data

data class ResultResponse<D>(
    var status: Boolean? = null,
    var message: String? = null,
    var result: D? = null
)
