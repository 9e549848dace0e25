/*
 * Declares the Retrofit endpoint that fetches question entries as an RxJava stream wrapped in
 * response envelopes.
 */
package com.tutorial.myrobot.qaview.api

import com.tutorial.myrobot.data.ResultResponse
import com.tutorial.myrobot.qaview.model.QAViewResponse
import io.reactivex.Observable
import libs.network.response.HttpResponse
import retrofit2.http.GET
import retrofit2.http.Url

interface QAViewAPIInterface {
    @GET
    fun fetchQAList(@Url url: String): Observable<HttpResponse<ResultResponse<List<QAViewResponse>>>>
}
