/*
 * Fetches government-job categories, exam lists and study material over the network and reports
 * each outcome to a view callback. Each fetch builds its own API interface against its own base
 * URL, keeps only the response's data field, and maps failures to one of two error forms. All
 * subscriptions share one CompositeDisposable, which detach disposes to stop pending deliveries.
 */
package com.tutorial.myrobot.govtjobs.provider

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.ResultResponse
import com.tutorial.myrobot.govtjobs.api.GovtJobsAPIInterface
import com.tutorial.myrobot.govtjobs.model.GovtJobCategoryResponse
import com.tutorial.myrobot.govtjobs.model.GovtJobsExamResponse
import com.tutorial.myrobot.govtjobs.model.StudyMaterialData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import libs.interfaces.IViewCallback
import libs.network.NetworkManager
import libs.network.model.NetworkRequest
import libs.network.utils.HttpNetworkException
import libs.network.utils.RxUtils
import libs.utils.Resource

class GovtJobsProvider {

    /**
     * Owns every subscription the fetch methods create; once detach disposes it, any subscription
     * added later is disposed at once, so no callback fires and the instance cannot be reused.
     */
    private val compositeDisposable = CompositeDisposable()

    fun fetchGovtJobsCategory(callback: IViewCallback<ResultResponse<GovtJobCategoryResponse>>) {
        val request = NetworkRequest.Builder.RequestHelper()
                .baseUrl("https://jobs-db.example/")
                .build()

        // A new interface is created on every call, so each fetch is bound only to the base URL
        // built just above.
        val gjapii: GovtJobsAPIInterface = NetworkManager.getInstance().createRequest(GovtJobsAPIInterface::class.java, request)

        val observable: Observable<ResultResponse<GovtJobCategoryResponse>> = gjapii.fetchGovtJobsCategory()
                .compose(RxUtils.compose())
                .map { it.data}

        // On success the unwrapped value goes straight to the callback; the third onError argument
        // is null in every branch.
        compositeDisposable.add(observable.subscribe({ data -> callback.onSuccess(data) },
                { error ->
                    if (error is HttpNetworkException && !error.codeString.isNullOrEmpty()) {
                        callback.onError(error.codeString, error.code, null)
                    } else {
                        callback.onError(Resource.toString(R.string.something_went_wrong_please_try), -1, null)
                    }
                }))
    }

    fun fetchGovtJobsExam(callback: IViewCallback<List<GovtJobsExamResponse>>, exam: String, courseType: String) {
        val request = NetworkRequest.Builder.RequestHelper()
                .baseUrl("https://jobs-backend.example/api/")
                .build()

        val gjapii: GovtJobsAPIInterface = NetworkManager.getInstance().createRequest(GovtJobsAPIInterface::class.java, request)

        // Exam and course type reach the API as a key-value map under the keys Class and
        // courseType; empty values are sent unchanged.
        val map = HashMap<String, String>()
        map["Class"] = exam
        map["courseType"] = courseType

        val observable: Observable<List<GovtJobsExamResponse>> = gjapii.fetchGovtJobsExam(map)
                .compose(RxUtils.compose())
                .map { it.data}

        compositeDisposable.add(observable.subscribe({ data -> callback.onSuccess(data) },
                { error ->
                    if (error is HttpNetworkException && !error.codeString.isNullOrEmpty()) {
                        callback.onError(error.codeString, error.code, null)
                    } else {
                        callback.onError(Resource.toString(R.string.something_went_wrong_please_try), -1, null)
                    }
                }))
    }

    fun fetchStudyMaterial(callback: IViewCallback<ResultResponse<List<StudyMaterialData>>>, url: String) {
        val request = NetworkRequest.Builder.RequestHelper()
                .baseUrl("https://jobs-backend.example/AndroidApp/")
                .build()

        val gjapii: GovtJobsAPIInterface = NetworkManager.getInstance().createRequest(GovtJobsAPIInterface::class.java, request)

        // The url argument is handed to the API interface as given, alongside this method's base
        // URL.
        val observable: Observable<ResultResponse<List<StudyMaterialData>>> = gjapii.fetchStudyMaterial(url)
                .compose(RxUtils.compose())
                .map { it.data}

        compositeDisposable.add(observable.subscribe({ data -> callback.onSuccess(data) },
                { error ->
                    if (error is HttpNetworkException && !error.codeString.isNullOrEmpty()) {
                        callback.onError(error.codeString, error.code, null)
                    } else {
                        callback.onError(Resource.toString(R.string.something_went_wrong_please_try), -1, null)
                    }
                }))
    }

    fun detach() {
        // The guard lets detach be called more than once without effect after the first call.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}
