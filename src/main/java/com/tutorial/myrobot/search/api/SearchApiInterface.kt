/*
 * Declares two Retrofit POST endpoints, resolved against the base URL given when the interface is
 * created, each sending a string map as request body and emitting the wrapped response.
 */
package com.tutorial.myrobot.search.api

import com.tutorial.myrobot.data.model.SearchKeyDTO
import com.tutorial.myrobot.data.model.SearchResultDTO

import io.reactivex.Observable

import libs.network.response.HttpResponse

import retrofit2.http.Body
import retrofit2.http.POST

interface SearchApiInterface {
    @POST("search")
    fun fetchSearchKey(
            @Body request: Map<String, String>
    ): Observable<HttpResponse<SearchKeyDTO>>

    @POST("search/result")
    fun fetchSearchResult(
            @Body request: Map<String, String>
    ): Observable<HttpResponse<SearchResultDTO>>
}
