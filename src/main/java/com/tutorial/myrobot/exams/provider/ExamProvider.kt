/*
 * Loads exam and academic data through HomeAPIInterface and reports it to an IViewCallback. Each
 * fetch method builds a NetworkRequest for the same base URL, gets an API client from the
 * NetworkManager singleton, applies RxUtils.compose(), and unwraps the response's data field
 * before calling onSuccess. Failures become onError calls, either with the server's code string
 * and code or with a localized generic message and code -1. Every subscription goes into one
 * shared CompositeDisposable, so a single detach() call cancels all requests still pending.
 */
package com.tutorial.myrobot.exams.provider

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.ResultResponse
import com.tutorial.myrobot.exams.model.ExamCategory
import com.tutorial.myrobot.home.api.HomeAPIInterface
import com.tutorial.myrobot.home.model.ExamResponse
import com.tutorial.myrobot.home.model.GovtJobsResponse
import com.tutorial.myrobot.home.model.HomeCategory
import io.reactivex.disposables.CompositeDisposable
import libs.interfaces.IViewCallback
import libs.network.NetworkManager
import libs.network.model.NetworkRequest
import libs.network.utils.HttpNetworkException
import libs.network.utils.RxUtils
import libs.utils.Resource

class ExamProvider() {

    /**
     * Owned by this provider and disposed only in detach(); once disposed, RxJava disposes any
     * subscription added later right away, so fetches made after detach() deliver no callbacks.
     */
    private val compositeDisposable : CompositeDisposable = CompositeDisposable()

    // Only builds the API client; no request is sent.
    fun fetchGovtJobs(callback : IViewCallback<ResultResponse<GovtJobsResponse>>) {
        // Each method sets this base URL separately, so changing the host means editing every
        // method.
        val baseUrl = "https://exam-app.example/"

        val request : NetworkRequest = NetworkRequest.Builder.RequestHelper()
                .baseUrl(baseUrl).build()

        val hapii : HomeAPIInterface = NetworkManager.getInstance().createRequest<HomeAPIInterface>(HomeAPIInterface::class.java,request)

    }

    /**
     * Delivers the list of exam categories, still wrapped in ResultResponse, to the callback.
     */
    fun fetchExamCategory(callback : IViewCallback<ResultResponse<List<ExamCategory>>>) {
        val baseUrl = "https://exam-app.example/"

        val request : NetworkRequest = NetworkRequest.Builder.RequestHelper()
                .baseUrl(baseUrl).build()

        val hapii : HomeAPIInterface = NetworkManager.getInstance().createRequest<HomeAPIInterface>(HomeAPIInterface::class.java,request)
        // Nothing is sent until subscribe; registering the subscription here is what lets detach()
        // stop its callbacks.
        compositeDisposable.add(
                hapii.fetchExamCategory()
                        .compose(RxUtils.compose())
                        .map({ result -> result.data})
                            .subscribe({result ->
                                callback.onSuccess(result)
                            },{error ->
                                if (error is HttpNetworkException){
                                    // A server code string is forwarded only when it is non-empty;
                                    // for example, an HTTP error whose codeString is "" falls
                                    // through to the generic message with code -1.
                                    if (error.codeString != null && error.codeString.length > 0 ){
                                        callback.onError(error.codeString,error.code,null)
                                        return@subscribe
                                    }
                                }
                                // Reached for errors that are not HttpNetworkException, such as
                                // I/O or parsing failures, and for HTTP errors without a code
                                // string.
                                callback.onError(Resource.toString(R.string.something_went_wrong_please_try), -1, null)

                            }))

    }

    /**
     * Passes url to the API call, and the callback receives the unwrapped HomeCategory instead of
     * a ResultResponse.
     */
    fun fetchExams (callback : IViewCallback<HomeCategory>, url: String) {
        val baseUrl = "https://exam-app.example/"

        val request : NetworkRequest = NetworkRequest.Builder.RequestHelper()
                .baseUrl(baseUrl).build()

        val hapii : HomeAPIInterface = NetworkManager.getInstance().createRequest<HomeAPIInterface>(HomeAPIInterface::class.java,request)
        compositeDisposable.add(
                hapii.fetchExams(url)
                        .compose(RxUtils.compose())
                        .map({ result -> result.data })
                            .subscribe({result ->
                                callback.onSuccess(result)
                            },{error ->
                                if (error is HttpNetworkException && error.codeString.length > 0){
                                    // Uses the same non-empty code string rule as
                                    // fetchExamCategory.
                                    callback.onError(error.codeString,error.code,null)
                                    return@subscribe
                                }
                                callback.onError(Resource.toString(R.string.something_went_wrong_please_try), -1, null)
                            }))

    }

    /**
     * Same flow and error mapping as fetchExamCategory, but against the academic category
     * endpoint.
     */
    fun fetchAcademicCategory(callback : IViewCallback<ResultResponse<List<ExamCategory>>>) {
        val baseUrl = "https://exam-app.example/"

        val request : NetworkRequest = NetworkRequest.Builder.RequestHelper()
                .baseUrl(baseUrl).build()

        val hapii : HomeAPIInterface = NetworkManager.getInstance().createRequest<HomeAPIInterface>(HomeAPIInterface::class.java,request)
        compositeDisposable.add(
                hapii.fetchAcademicCategory()
                        .compose(RxUtils.compose())
                        .map({ result -> result.data})
                            .subscribe({result ->
                                callback.onSuccess(result)
                            },{error ->
                                if (error is HttpNetworkException){
                                    if (error.codeString != null && error.codeString.length > 0 ){
                                        callback.onError(error.codeString,error.code,null)
                                        return@subscribe
                                    }
                                }
                                callback.onError(Resource.toString(R.string.something_went_wrong_please_try), -1, null)

                            }))

    }

    /**
     * Unlike the other fetches, this one forwards every HttpNetworkException as it is, even one
     * whose code string is empty.
     */
    fun fetchAcademic (callback : IViewCallback<ResultResponse<ExamResponse>>) {
        val baseUrl = "https://exam-app.example/"

        val request : NetworkRequest = NetworkRequest.Builder.RequestHelper()
                .baseUrl(baseUrl).build()

        val hapii : HomeAPIInterface = NetworkManager.getInstance().createRequest<HomeAPIInterface>(HomeAPIInterface::class.java,request)
        compositeDisposable.add(
                hapii.fetchAcademic()
                        .compose(RxUtils.compose())
                        .map({ result-> result.data })
                            .subscribe({result ->
                                callback.onSuccess(result)
                            },{error ->
                                if (error is HttpNetworkException){
                                    // No length check here, so an empty code string reaches the
                                    // callback unchanged.
                                    callback.onError(error.codeString,error.code,null)
                                }else{
                                    callback.onError(Resource.toString(R.string.something_went_wrong_please_try), -1, null)
                                }
                            }))

    }

    /**
     * Cancels every pending request so no callback fires after the caller goes away. The disposed
     * composite cannot be reused, so a new ExamProvider is needed for later fetches.
     */
    fun detach() {
        if (!compositeDisposable.isDisposed ){
            compositeDisposable.dispose()
        }
    }
}
