/*
 * Retrofit declarations for the government-jobs endpoints, each returning an RxJava Observable
 * that wraps the parsed body in an HttpResponse.
 */
package com.tutorial.myrobot.govtjobs.api

import com.tutorial.myrobot.data.ResultResponse
import com.tutorial.myrobot.govtjobs.model.GovtJobCategoryResponse
import com.tutorial.myrobot.govtjobs.model.GovtJobsExamResponse
import com.tutorial.myrobot.govtjobs.model.StudyMaterialData

import io.reactivex.Observable

import libs.network.response.HttpResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface GovtJobsAPIInterface {

    @GET("govt_jobs_category.json")
    fun fetchGovtJobsCategory() : Observable<HttpResponse<ResultResponse<GovtJobCategoryResponse>>>

    @POST("GovtJobMain/GovtJobHomePageMobile")
    fun fetchGovtJobsExam(@Body param : Map<String, String>) : Observable<HttpResponse<List<GovtJobsExamResponse>>>

    @GET
    fun fetchStudyMaterial(@Url url:String) : Observable<HttpResponse<ResultResponse<List<StudyMaterialData>>>>
}
