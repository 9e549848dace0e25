/*
 * Retrofit declarations for two POST endpoints relative to the caller's base URL, each sending a
 * string map as the request body and returning an Rx stream of wrapped responses.
 */
package com.tutorial.myrobot.academic.api

import com.tutorial.myrobot.data.model.AllChapterResponse
import com.tutorial.myrobot.data.model.SubjectResponse

import io.reactivex.Observable

import libs.network.response.HttpResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface SubjectApiInterface {
    @POST("subject/classwise")
    fun fetchSubject(@Body map: Map<String, String>): Observable<HttpResponse<SubjectResponse>>

    @POST("subject/chapter")
    fun fetchChapterBySubject(@Body map: Map<String, String>): Observable<HttpResponse<AllChapterResponse>>
}
