/*
 * Acts as a thin facade between screens and the network task classes. Each public method builds
 * one task from a result callback and its string or model arguments, then calls executeTask on it
 * straight away. The methods return Unit, so any result has to come back through the IViewCallback
 * typed with the response model. Every call creates a new task object, and nothing is cached,
 * queued or deduplicated here, so one Provider can serve any number of calls.
 */
package com.tutorial.myrobot.network.provider

import com.tutorial.myrobot.data.model.AllChapterResponse
import com.tutorial.myrobot.data.model.ChapterResponse
import com.tutorial.myrobot.data.model.ExamDetailsModel
import com.tutorial.myrobot.data.model.ExamListResponse
import com.tutorial.myrobot.data.model.NCERTDTO
import com.tutorial.myrobot.data.model.NCERTDetailResponse
import com.tutorial.myrobot.data.model.RequestRegister
import com.tutorial.myrobot.data.model.RequestSignUpDone
import com.tutorial.myrobot.data.model.SearchKeyDTO
import com.tutorial.myrobot.data.model.SearchResultDTO
import com.tutorial.myrobot.data.model.StudyResponse
import com.tutorial.myrobot.data.model.SubjectResponse
import com.tutorial.myrobot.data.model.TestResultResponseModel
import com.tutorial.myrobot.data.model.TopicDTO
import com.tutorial.myrobot.data.model.login.LoginResponseDTO
import com.tutorial.myrobot.data.model.login.LogoutResponseDTO
import com.tutorial.myrobot.data.model.login.RegisterResponseDTO
import com.tutorial.myrobot.data.model.login.SendOTPResponseDTO
import com.tutorial.myrobot.data.model.payment.SaveTransactionID
import com.tutorial.myrobot.data.model.profile.ProfileResponseDTO
import com.tutorial.myrobot.home.api.HomeAPIInterface
import com.tutorial.myrobot.network.task.AllChapterTask
import com.tutorial.myrobot.network.task.ChapterTask
import com.tutorial.myrobot.network.task.ExamListTask
import com.tutorial.myrobot.network.task.NCERTDetailTask
import com.tutorial.myrobot.network.task.NCERTTask
import com.tutorial.myrobot.network.task.SearchKeyTask
import com.tutorial.myrobot.network.task.SearchResultTask
import com.tutorial.myrobot.network.task.StudyTask
import com.tutorial.myrobot.network.task.SubjectTask
import com.tutorial.myrobot.network.task.TestResultTask
import com.tutorial.myrobot.network.task.TestTask
import com.tutorial.myrobot.network.task.TopicTask
import com.tutorial.myrobot.network.task.login.LoginTask
import com.tutorial.myrobot.network.task.login.LogoutTask
import com.tutorial.myrobot.network.task.login.RegisterTask
import com.tutorial.myrobot.network.task.login.SendOTPTask
import com.tutorial.myrobot.network.task.login.SignUpDoneTask
import com.tutorial.myrobot.network.task.payment.SaveTransactionIDTask
import com.tutorial.myrobot.network.task.profile.UpdateProfileTask
import com.tutorial.myrobot.network.task.profile.ViewProfileTask
import com.tutorial.myrobot.network.task.test.TestExamListTask

import io.reactivex.disposables.CompositeDisposable

import libs.interfaces.IViewCallback
import libs.network.NetworkManager
import libs.network.model.NetworkRequest

class Provider {

    private val compositeDisposable = CompositeDisposable()

    fun executeSearchTask(callback: IViewCallback<SearchKeyDTO>, searchKey: String) {
        SearchKeyTask(callback, searchKey).executeTask()
    }

    fun executeSearchResultTask(callback: IViewCallback<SearchResultDTO>, id: String) {
        SearchResultTask(callback, id).executeTask()
    }

    /**
     * category is nullable and is passed to StudyTask unchanged, so how a null category is handled
     * is decided inside that task.
     */
    fun executeStudyTask(callback: IViewCallback<StudyResponse>, category: String?) {
        StudyTask(callback, category).executeTask()
    }

    fun executeSubjectTask(callback: IViewCallback<SubjectResponse>, id: String, type: String) {
        SubjectTask(callback, id, type).executeTask()
    }

    /**
     * This has the same signature and result type as executeTestExamListTask, and only the task
     * class differs, so the compiler cannot catch a call to the wrong one.
     */
    fun executeExamListTask(callback: IViewCallback<List<ExamListResponse>>, id: String) {
        ExamListTask(callback, id).executeTask()
    }

    fun executeTestExamListTask(callback: IViewCallback<List<ExamListResponse>>, id: String) {
        TestExamListTask(callback, id).executeTask()
    }

    /**
     * The three ids are plain Strings passed by position, so a swapped argument still compiles;
     * keep the order class, subject, material type.
     */
    fun executeAllChapterTask(callback: IViewCallback<AllChapterResponse>,classID: String, subjectID: String, typeOfMetrailID: String) {
        AllChapterTask(callback,classID, subjectID, typeOfMetrailID).executeTask()
    }

    /**
     * This uses the same argument order as executeNCERTDetailTask and executeNCERTTask: chapter,
     * material type, level. The three methods differ only in the task class and the result model.
     */
    fun executeChapterTask(callback: IViewCallback<ChapterResponse>, chapterID: String, typeOfMetrailID: String, chapterLevelID: String) {
        ChapterTask(callback, chapterID, typeOfMetrailID, chapterLevelID).executeTask()
    }

    fun executeNCERTDetailTask(callback: IViewCallback<NCERTDetailResponse>, chapterID: String, typeOfMetrailID: String, chapterLevelID: String) {
        NCERTDetailTask(callback, chapterID, typeOfMetrailID, chapterLevelID).executeTask()
    }

    /**
     * pageNo is passed as a String, so the caller converts a numeric page itself, for example page
     * 2 becomes "2".
     */
    fun executeTopicTask(callback: IViewCallback<TopicDTO>, topicID: String, pageNo: String, typeOfMetrailID: String) {
        TopicTask(callback, topicID, pageNo, typeOfMetrailID).executeTask()
    }

    fun executeNCERTTask(callback: IViewCallback<NCERTDTO>, chapterID: String, typeOfMetrailID: String, chapterLevelID: String) {
        NCERTTask(callback, chapterID, typeOfMetrailID, chapterLevelID).executeTask()
    }

    /**
     * The callback takes a single ExamDetailsModel, not a list.
     */
    fun executeTestTask(callback: IViewCallback<ExamDetailsModel>, pageNo: String, examName: String) {
        TestTask(callback, pageNo, examName).executeTask()
    }

    /**
     * The nine String values are forwarded to TestResultTask in the same order. Because they all
     * share one type, any reordering still compiles, so both sides must be edited together to keep
     * the order: counts, time, ids, then user id.
     */
    fun executeTestResultTask(
        callback: IViewCallback<TestResultResponseModel>, totalQuestion: String, timeTaken: String, totalCorrect: String,
        totalIncorrect: String, notAttempted: String, chapterId: String, typeOfMaterialId: String,
        chapterLevelId: String, userid: String
    ) {
        TestResultTask(
            callback,
            totalQuestion,
            timeTaken,
            totalCorrect,
            totalIncorrect,
            notAttempted,
            chapterId,
            typeOfMaterialId,
            chapterLevelId,
            userid
        ).executeTask()
    }

    /**
     * Completing signup yields a LoginResponseDTO, the same model that executeLoginTask delivers.
     */
    fun executeSignUpDoneTask(callBack: IViewCallback<LoginResponseDTO>, requestSignUpDone: RequestSignUpDone) {
        SignUpDoneTask(callBack, requestSignUpDone).executeTask()
    }

    /**
     * Only the mobile number goes in. The reply model is the same one ApiInterface.resetpassword
     * reads from User/ResendOTP.
     */
    fun executeSendOTPPasswordTask(callBack: IViewCallback<SendOTPResponseDTO>, mobile: String) {
        SendOTPTask(callBack, mobile).executeTask()
    }

    /**
     * The three credentials are Strings in the order mobile, password, device id, and a swap would
     * still compile.
     */
    fun executeLoginTask(callback: IViewCallback<LoginResponseDTO>, mobileNo: String, password: String, deviceId: String) {
        LoginTask(callback, mobileNo, password, deviceId).executeTask()
    }

    fun executeRegisterTask(callBack: IViewCallback<RegisterResponseDTO>, requestRegister: RequestRegister) {
        RegisterTask(callBack, requestRegister).executeTask()
    }

    /**
     * Profile updates reuse the RequestRegister model from registration, so changing that class
     * changes the input of both this call and executeRegisterTask.
     */
    fun executeUpdateProfileTask(callBack: IViewCallback<ProfileResponseDTO>, requestRegister: RequestRegister) {
        UpdateProfileTask(callBack, requestRegister).executeTask()
    }

    fun executeSaveTransactionIDTask(callBack: IViewCallback<SaveTransactionID>, txnID: String, mobileNo: String) {
        SaveTransactionIDTask(callBack, txnID, mobileNo).executeTask()
    }

    /**
     * Logout, like executeViewProfileTask, is keyed on the mobile number alone.
     */
    fun executeLogOutTask(callBack: IViewCallback<LogoutResponseDTO>, mobileNo: String) {
        LogoutTask(callBack, mobileNo).executeTask()
    }

    fun executeViewProfileTask(callBack: IViewCallback<ProfileResponseDTO>, mobileNo: String) {
        ViewProfileTask(callBack, mobileNo).executeTask()
    }

    // Only builds the request and the API client; no call is made yet.
    fun executeGetWhiteListURLTask(callback: IViewCallback<StudyResponse>, category: String?) {
        val request= NetworkRequest.Builder.RequestHelper().baseUrl("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/").build()
        val hapii=NetworkManager.getInstance().createRequest(HomeAPIInterface::class.java,request)
    }
}
