/*
 * Base for network tasks that holds the view callback, an ApiInterface created from ApiClient's
 * client, and a payload sent as a JSON body. Subclasses choose whether to use a dummy response and
 * its source, and setPayload should be called before request is read.
 */
package com.tutorial.myrobot.network.task

import android.util.Log

import com.tutorial.myrobot.network.ApiClient
import com.tutorial.myrobot.network.ApiInterface

import libs.interfaces.IViewCallback
import libs.network.request.Payload

import okhttp3.MediaType
import okhttp3.RequestBody

abstract class BaseTask(private val callback: IViewCallback<*>) {
    abstract val isUseDummyResponse: Boolean
    abstract val dummyResponseFile: String
    private var payload: Payload? = null
    val apiInterface: ApiInterface = ApiClient.getClient().create(ApiInterface::class.java)
    val request: RequestBody?
        get() {
            try {
                Log.d("===request", payload.toString())
                // The body is built again on every read, and any failure is logged and gives null.
                return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString())
            } catch (e: Exception) {
                Log.d(TAG, e.message)
            }
            return null
        }

    fun setPayload(payload: Payload?) {
        this.payload = payload
    }

    companion object {

        val TAG = BaseTask::class.simpleName
    }
}
