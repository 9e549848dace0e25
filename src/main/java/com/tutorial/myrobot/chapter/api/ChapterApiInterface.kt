/*
 * Retrofit declaration of the chapter details call, which POSTs the parameter map as the request
 * body and emits the wrapped response.
 */
package com.tutorial.myrobot.chapter.api

import com.tutorial.myrobot.data.model.ChapterResponse

import io.reactivex.Observable

import libs.network.response.HttpResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface ChapterApiInterface {

    @POST("chapter/details")
    fun fetchChapterDetails(@Body requestParams:Map<String, String>): Observable<HttpResponse<ChapterResponse>>
}
