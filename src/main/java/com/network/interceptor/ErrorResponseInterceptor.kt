package com.network.interceptor

import java.net.HttpURLConnection

import libs.network.response.HttpResponseStatus
import libs.network.response.ResponseConfig

import okhttp3.Interceptor
import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

/**
 * A 2xx JSON response whose body carries a non-zero error code (HttpResponseStatus.Keys.errorCode)
 * reports a failed call. It is passed on as HTTP 400 with the same body, so the call adapter reads
 * it with the error parser instead of converting it as data. Every other response is left as it is.
 */
class ErrorResponseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful || response.body()?.contentType()?.subtype() != "json") {
            return response
        }
        val none = ResponseConfig.ResponseError.NONE.code
        val errorCode = try {
            // peekBody leaves the body unread for the next reader.
            JSONObject(response.peekBody(Long.MAX_VALUE).string()).optInt(HttpResponseStatus.Keys.errorCode, none)
        } catch (e: JSONException) {
            none
        }
        if (errorCode == none) {
            return response
        }
        return response.newBuilder().code(HttpURLConnection.HTTP_BAD_REQUEST).build()
    }
}
