/*
 * Fetches the question list and reports the outcome to a view callback. Each fetchQAList call
 * builds a Retrofit service and subscribes to its stream. It unwraps the envelope's data and sends
 * either the list or an error message to the callback. Subscriptions gather in one
 * CompositeDisposable, which detach disposes.
 */
package com.tutorial.myrobot.qaview.provider

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.ResultResponse
import com.tutorial.myrobot.qaview.api.QAViewAPIInterface
import com.tutorial.myrobot.qaview.model.QAViewResponse
import io.reactivex.disposables.CompositeDisposable
import libs.interfaces.IViewCallback
import libs.network.NetworkManager
import libs.network.model.NetworkRequest
import libs.network.utils.HttpNetworkException
import libs.network.utils.RxUtils
import libs.utils.Resource

class QAViewProvider {

    /**
     * Once disposed, this container disposes any later subscription straight away, so fetches made
     * after detach never report back.
     */
    private val compositeDisposable = CompositeDisposable()

    fun fetchQAList(callback: IViewCallback<ResultResponse<List<QAViewResponse>>>, url: String) {
        val request = NetworkRequest.Builder.RequestHelper()
                .baseUrl("https://backend.example/AndroidApp/")
                .build()
        val qavapii = NetworkManager.getInstance().createRequest(QAViewAPIInterface::class.java, request)

        // A relative url resolves against the base URL, while a full URL replaces it.
        compositeDisposable.add(qavapii.fetchQAList(url).compose(RxUtils.compose())
                .map { it.data }
                .subscribe({
                    callback.onSuccess(it)
                }, {
                    // Prefer the server's error code text; otherwise fall back to a generic message
                    if (it is HttpNetworkException) {
                        val message = it.codeString
                        if (!message.isNullOrEmpty()) {
                            callback.onError(message, it.code, null)
                            return@subscribe
                        }
                    }
                    // When there is no server text, the callback gets -1 as the code.
                    callback.onError(Resource.toString(R.string.something_went_wrong_please_try), -1, null)

                }))

    }

    fun detach() {
        if (!compositeDisposable.isDisposed)
            compositeDisposable.dispose()
    }
}
