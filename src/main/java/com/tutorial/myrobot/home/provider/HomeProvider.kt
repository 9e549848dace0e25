/*
 * Fetches several lists from a remote API and hands each result, or a failure message, to the
 * caller's IViewCallback. Each fetch method builds its own request for a base URL, asks
 * NetworkManager for a HomeAPIInterface proxy, and passes the call through RxUtils.compose. It
 * then maps the response to its data field and subscribes. Every subscription goes into one shared
 * CompositeDisposable, so detach cancels all calls still pending. Every method maps errors the
 * same way: an HttpNetworkException with a non-empty codeString is passed on with its code, and
 * any other failure becomes a generic localized message with code -1.
 */
package com.tutorial.myrobot.home.provider

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.ResultResponse
import com.tutorial.myrobot.exams.model.ExamCategory
import com.tutorial.myrobot.home.api.HomeAPIInterface
import com.tutorial.myrobot.home.model.ExamResponse
import com.tutorial.myrobot.home.model.GovtJobsExam
import io.reactivex.disposables.CompositeDisposable
import libs.interfaces.IViewCallback
import libs.network.NetworkManager
import libs.network.model.NetworkRequest
import libs.network.utils.HttpNetworkException
import libs.network.utils.RxUtils
import libs.utils.Resource

class HomeProvider {

    /**
     * Holds the subscription of every fetch this provider starts. Once detach disposes it, RxJava
     * disposes any subscription added later right away, so a fetch made after detach never
     * delivers a result.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Builds a fresh request and API proxy on every call and caches nothing between calls. Two
     * calls therefore send two network requests, and each one invokes its own callback.
     */
    fun fetchGovtJobs(callback: IViewCallback<List<GovtJobsExam>>) {
        val request =
            NetworkRequest.Builder.RequestHelper().baseUrl("https://service.example/api/").build()

        val hapii =
            NetworkManager.getInstance().createRequest(HomeAPIInterface::class.java, request)

        // Unlike the other fetches, this one hits a different base URL, always sends the fixed
        // body Class=PSC, and hands the callback the unwrapped list rather than a ResultResponse.
        compositeDisposable.add(hapii.fetchGovtJobs(hashMapOf("Class" to "PSC"))
            .compose(RxUtils.compose())
            .map { it.data }
            .subscribe(callback::onSuccess,
                { t: Throwable ->
                    if (t is HttpNetworkException) {
                        // For example, an HttpNetworkException with a codeString and code 404
                        // reaches the caller as (codeString, 404, null). If the codeString is null
                        // or empty, the generic message below is sent instead.
                        if (!t.codeString.isNullOrEmpty()) {
                            callback.onError(
                                t.codeString,
                                t.code,
                                null
                            )
                            // Leaves the error lambda so the caller gets exactly one onError,
                            // rather than the specific error followed by the generic one.
                            return@subscribe
                        }
                    }
                    // Reached for any other Throwable. The value -1 marks that no HTTP code is
                    // available, and the text comes from the app's string resources.
                    callback.onError(
                        Resource.toString(R.string.something_went_wrong_please_try),
                        -1, null
                    )
                }))

    }

    /**
     * Uses the shared database base URL and sends no arguments. The callback receives the
     * response's data field, typed as a ResultResponse wrapping the category list, so the caller
     * unwraps it itself.
     */
    fun fetchExamCategory(callback: IViewCallback<ResultResponse<List<ExamCategory>>>) {
        val request =
            NetworkRequest.Builder.RequestHelper().baseUrl("https://database.example/").build()

        val hapii =
            NetworkManager.getInstance().createRequest(HomeAPIInterface::class.java, request)

        compositeDisposable.add(hapii.fetchExamCategory()
            .compose(RxUtils.compose())
            .map { it.data }
            .subscribe(callback::onSuccess,
                { t: Throwable ->
                    if (t is HttpNetworkException) {
                        if (!t.codeString.isNullOrEmpty()) {
                            callback.onError(
                                t.codeString,
                                t.code,
                                null
                            )
                            return@subscribe
                        }
                    }
                    callback.onError(
                        Resource.toString(R.string.something_went_wrong_please_try),
                        -1, null
                    )
                }))

    }

    /**
     * Follows the same pipeline as fetchExamCategory, but the data field carries an ExamResponse.
     * Errors are mapped by the same rule.
     */
    fun fetchExams(callback: IViewCallback<ResultResponse<ExamResponse>>) {
        val request =
            NetworkRequest.Builder.RequestHelper().baseUrl("https://database.example/").build()

        val hapii =
            NetworkManager.getInstance().createRequest(HomeAPIInterface::class.java, request)

        compositeDisposable.add(hapii.fetchExams()
            .compose(RxUtils.compose())
            .map { it.data }
            .subscribe(callback::onSuccess,
                { t: Throwable ->
                    if (t is HttpNetworkException) {
                        if (!t.codeString.isNullOrEmpty()) {
                            callback.onError(
                                t.codeString,
                                t.code,
                                null
                            )
                            return@subscribe
                        }
                    }
                    callback.onError(
                        Resource.toString(R.string.something_went_wrong_please_try),
                        -1, null
                    )
                }))

    }

    /**
     * Takes the same callback type as fetchExamCategory, so one handler can serve both. Only the
     * API method called differs.
     */
    fun fetchAcademicCategory(callback: IViewCallback<ResultResponse<List<ExamCategory>>>) {
        val request =
            NetworkRequest.Builder.RequestHelper().baseUrl("https://database.example/").build()

        val hapii =
            NetworkManager.getInstance().createRequest(HomeAPIInterface::class.java, request)

        compositeDisposable.add(hapii.fetchAcademicCategory()
            .compose(RxUtils.compose())
            .map { it.data }
            .subscribe(callback::onSuccess,
                { t: Throwable ->
                    if (t is HttpNetworkException) {
                        if (!t.codeString.isNullOrEmpty()) {
                            callback.onError(
                                t.codeString,
                                t.code,
                                null
                            )
                            return@subscribe
                        }
                    }
                    callback.onError(
                        Resource.toString(R.string.something_went_wrong_please_try),
                        -1, null
                    )
                }))

    }

    /**
     * Mirrors fetchExams but calls the academic endpoint. Both deliver
     * ResultResponse<ExamResponse> to their callbacks.
     */
    fun fetchAcademic(callback: IViewCallback<ResultResponse<ExamResponse>>) {
        val request =
            NetworkRequest.Builder.RequestHelper().baseUrl("https://database.example/").build()

        val hapii =
            NetworkManager.getInstance().createRequest(HomeAPIInterface::class.java, request)

        compositeDisposable.add(hapii.fetchAcademic()
            .compose(RxUtils.compose())
            .map { it.data }
            .subscribe(callback::onSuccess,
                { t: Throwable ->
                    if (t is HttpNetworkException) {
                        if (!t.codeString.isNullOrEmpty()) {
                            callback.onError(
                                t.codeString,
                                t.code,
                                null
                            )
                            return@subscribe
                        }
                    }
                    callback.onError(
                        Resource.toString(R.string.something_went_wrong_please_try),
                        -1, null
                    )
                }))

    }
    /**
     * Call this when the owner of this provider is finished, so pending responses do not reach
     * callbacks that should no longer receive them.
     */
    fun detach() {
        // The isDisposed check lets detach be called more than once.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}
