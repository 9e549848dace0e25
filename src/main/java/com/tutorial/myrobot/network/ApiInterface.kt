/*
 * Declares the Retrofit HTTP API the app calls. Each method maps to one relative path and returns
 * a Call that has not run yet, so the caller must execute or enqueue it before the reply body is
 * converted into the declared model type. Paths resolve against the base URL of whichever Retrofit
 * instance creates this interface. Most POST methods take a prebuilt RequestBody, so the caller
 * chooses its serialisation and content type. The two streaming downloads hand back the raw body
 * unconverted.
 */
package com.tutorial.myrobot.network

import com.tutorial.myrobot.data.model.AllChapterResponse
import com.tutorial.myrobot.data.model.ChapterResponse
import com.tutorial.myrobot.data.model.ExamDetailsModel
import com.tutorial.myrobot.data.model.ExamListResponse
import com.tutorial.myrobot.data.model.NCERTDTO
import com.tutorial.myrobot.data.model.NCERTDetailResponse
import com.tutorial.myrobot.data.model.NotificationDTO
import com.tutorial.myrobot.data.model.NotificationRequest
import com.tutorial.myrobot.data.model.PreviousYrQAResponse
import com.tutorial.myrobot.data.model.SearchKeyDTO
import com.tutorial.myrobot.data.model.SearchResultDTO
import com.tutorial.myrobot.data.model.StudyResponse
import com.tutorial.myrobot.data.model.SubjectResponse
import com.tutorial.myrobot.data.model.TestResultResponseModel
import com.tutorial.myrobot.data.model.TopicDTO
import com.tutorial.myrobot.data.model.TopicTestResponseModel
import com.tutorial.myrobot.data.model.login.LoginResponseDTO
import com.tutorial.myrobot.data.model.login.LogoutResponseDTO
import com.tutorial.myrobot.data.model.login.RegisterResponseDTO
import com.tutorial.myrobot.data.model.login.SendOTPResponseDTO
import com.tutorial.myrobot.data.model.payment.SaveTransactionID
import com.tutorial.myrobot.data.model.profile.ProfileResponseDTO

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

interface ApiInterface {
    /**
     * Both GET methods take no parameters and fetch fixed JSON file paths, so every call requests
     * the same resource.
     */
    @GET("AndroidApp/amu/classIX/previous_yr_paper/2014/AMU_IX_Previous-2014.json")
    fun getQuestion(): Call<PreviousYrQAResponse>

    @GET("govt_jobs/data.json")
    fun getGovtJobs(): Call<StudyResponse>

    @POST("search")
    fun getSearchKey(@Body requestBody: RequestBody): Call<SearchKeyDTO>

    @POST("search/result")
    fun getSearchResult(@Body requestBody: RequestBody): Call<SearchResultDTO>

    @POST("subject/classwise")
    fun getSubjectClasswise(@Body requestBody: RequestBody): Call<SubjectResponse>

    @POST("subject/chapter")
    fun getAllChapter(@Body requestBody: RequestBody): Call<AllChapterResponse>


    /**
     * chapter/details is the target of three methods here, each reading the reply as a different
     * model, so the body the caller sends has to produce a reply that fits the model of the method
     * it picked.
     */
    @POST("chapter/details")
    fun getChapterDetails(@Body requestBody: RequestBody): Call<ChapterResponse>


    @POST("details")
    fun getTopicDetails(@Body requestBody: RequestBody): Call<TopicDTO>


    @POST("chapter/details")
    fun getNCERTDetails(@Body requestBody: RequestBody): Call<NCERTDetailResponse>

    @POST("chapter/details")
    fun getNCERTData(@Body requestBody: RequestBody): Call<NCERTDTO>

    @POST("ExamUpload/ExamDetails")
    fun getExamQa(@Body requestBody: RequestBody): Call<List<ExamDetailsModel>>

    /**
     * Retrofit sends paths exactly as written, so this capitalised Chapter/Details is a different
     * string from chapter/details above, and its reply is parsed as a JSON array rather than a
     * single object.
     */
    @POST("Chapter/Details")
    fun getTopicTest(@Body requestBody: RequestBody): Call<List<TopicTestResponseModel>>

    @POST("TestResult")
    fun getTestResult(@Body requestBody: RequestBody): Call<TestResultResponseModel>

    @POST("examupload/examlist")
    fun getExamList(@Body requestBody: RequestBody): Call<List<ExamListResponse>>

    @POST("User/SignUpDone")
    fun signUpDone(@Body requestBody: RequestBody): Call<LoginResponseDTO>

    @POST("User/ResendOTP")
    fun resetpassword(@Body requestBody: RequestBody): Call<SendOTPResponseDTO>

    @POST("User/SignIn")
    fun login(@Body requestBody: RequestBody): Call<LoginResponseDTO>

    /**
     * This is the one POST with a typed body: the Retrofit converter serialises
     * NotificationRequest, whereas every other POST sends the bytes of its RequestBody as they
     * are.
     */
    @POST("getNotifications")
    fun getNotification(@Body user: NotificationRequest): Call<NotificationDTO>

    @POST("User/UserSignUp")
    fun register(@Body requestBody: RequestBody): Call<RegisterResponseDTO>

    @POST("User/UpdateUserDetails")
    fun updateProfile(@Body requestBody: RequestBody): Call<ProfileResponseDTO>

    @POST("User/PayNow")
    fun saveTxnID(@Body requestBody: RequestBody): Call<SaveTransactionID>

    @POST("User/LoggedOut")
    fun logOut(@Body requestBody: RequestBody): Call<LogoutResponseDTO>

    @POST("User/GetUserDetails")
    fun viewProfile(@Body requestBody: RequestBody): Call<ProfileResponseDTO>

    @Streaming
    @GET("default/sample.pdf")
    fun downloadFile(): Call<ResponseBody>

    @Streaming
    @GET
    fun downloadFileByUrl(@Url fileUrl: String): Call<ResponseBody>

}
