/*
 * Declares the Retrofit endpoints behind the home screens. Each call returns an RxJava Observable
 * of HttpResponse, and annotated paths resolve against the Retrofit base URL. Most endpoints are
 * GETs of fixed JSON files; only fetchGovtJobs posts a body.
 */
package com.tutorial.myrobot.home.api

import com.tutorial.myrobot.data.ResultResponse
import com.tutorial.myrobot.exams.model.ExamCategory
import com.tutorial.myrobot.home.model.ExamResponse
import com.tutorial.myrobot.home.model.GovtJobsExam
import com.tutorial.myrobot.home.model.HomeCategory

import io.reactivex.Observable

import libs.network.response.HttpResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface HomeAPIInterface {

    /**
     * The map is serialized as the request body by whatever converter the Retrofit instance uses.
     */
    @POST("myrobot/classdropdown")
    fun fetchGovtJobs(@Body body: Map<String, String>): Observable<HttpResponse<List<GovtJobsExam>>>

    @GET("exams_category.json")
    fun fetchExamCategory(): Observable<HttpResponse<ResultResponse<List<ExamCategory>>>>

    /**
     * Overloaded below: this form always loads exams.json, the other takes the file path at call
     * time.
     */
    @GET("exams.json")
    fun fetchExams(): Observable<HttpResponse<ResultResponse<ExamResponse>>>

    /** One exam category's file, named by its path relative to the base URL. */
    @GET
    fun fetchExams(@Url url: String): Observable<HttpResponse<HomeCategory>>

    @GET("academic.json")
    fun fetchAcademic(): Observable<HttpResponse<ResultResponse<ExamResponse>>>

    @GET("academic_category.json")
    fun fetchAcademicCategory(): Observable<HttpResponse<ResultResponse<List<ExamCategory>>>>
}
