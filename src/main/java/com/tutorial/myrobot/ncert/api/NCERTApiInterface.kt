/*
 * Declares the Retrofit call that POSTs a string map to chapter/details and emits the NCERTDTO,
 * wrapped in HttpResponse, as an RxJava Observable.
 */
package com.tutorial.myrobot.ncert.api

import com.tutorial.myrobot.data.model.NCERTDTO

import io.reactivex.Observable

import libs.network.response.HttpResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface NCERTApiInterface {

    @POST("chapter/details")
    fun fetchNCERTData(@Body body: Map<String, String>): Observable<HttpResponse<NCERTDTO>>

}
