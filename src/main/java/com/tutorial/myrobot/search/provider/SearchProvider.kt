/*
 * Runs the two search network calls and reports each outcome to a caller-supplied IViewCallback.
 * Each fetch builds a request helper for the same base URL, obtains a SearchApiInterface from
 * NetworkManager, and posts a one-entry parameter map. The response is unwrapped to its data
 * payload before it reaches onSuccess, and failures are mapped to a message and code for onError.
 * Every subscription goes into one shared CompositeDisposable, which detach disposes.
 */
package com.tutorial.myrobot.search.provider

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.model.SearchKeyDTO
import com.tutorial.myrobot.data.model.SearchResultDTO
import com.tutorial.myrobot.search.api.SearchApiInterface

import io.reactivex.disposables.CompositeDisposable

import libs.interfaces.IViewCallback
import libs.network.NetworkManager
import libs.network.model.NetworkRequest
import libs.network.utils.HttpNetworkException
import libs.network.utils.RxUtils
import libs.utils.Resource

class SearchProvider {
    /**
     * Holds every subscription started by either fetch method. Once it is disposed, RxJava
     * disposes any later addition at once, so a fetch made after detach never reaches its
     * callback.
     */
    private val compositeDisposable = CompositeDisposable()

    fun fetchSearchKey(callback: IViewCallback<SearchKeyDTO>, searchKey: String) {
        val requestHelper =
                NetworkRequest.Builder.RequestHelper()
                        .baseUrl("https://search-api.example/api/")
                        .dummyResponsePath("json/search.json")
                        .isDummyResponse(false)
                        .build()

        val api = NetworkManager.getInstance()
                .createRequest(SearchApiInterface::class.java, requestHelper)

        val params = HashMap<String, String>()
        // The body carries the typed text under the single key inputText.
        params["inputText"] = searchKey

        compositeDisposable
                .add(api.fetchSearchKey(params)
                        .compose(RxUtils.compose())
                        .map({ httpResponse -> httpResponse.data })
                        .subscribe(
                                { data -> callback.onSuccess(data) }
                                , { throwable ->
                            if (throwable is HttpNetworkException
                                    && throwable.codeString != null
                                    && throwable.codeString.isNotEmpty()) {
                                callback.onError(throwable.codeString, throwable.code, null)
                            } else {
                                callback.onError(Resource.toString(R.string.something_went_wrong_please_try), -1, null)
                            }
                        }
                        ))
    }

    /**
     * Runs the same pipeline and error mapping as fetchSearchKey, but against search/result, with
     * the search id sent under Constants.Keys.ID.
     */
    fun fetchSearchResult(callback: IViewCallback<SearchResultDTO>, searchId: String) {
        val requestHelper =
                NetworkRequest.Builder.RequestHelper()
                        .baseUrl("https://search-api.example/api/")
                        .dummyResponsePath("json/search_result.json")
                        .isDummyResponse(false)
                        .build()

        val api = NetworkManager.getInstance()
                .createRequest(SearchApiInterface::class.java, requestHelper)

        val params = HashMap<String, String>()
        params[Constants.Keys.ID] = searchId

        compositeDisposable
                .add(api.fetchSearchResult(params)
                        .compose(RxUtils.compose())
                        .map({ httpResponse -> httpResponse.data })
                        .subscribe(
                                { data -> callback.onSuccess(data) }
                                , { throwable ->
                            if (throwable is HttpNetworkException
                                    && throwable.codeString != null
                                    && throwable.codeString.isNotEmpty()) {
                                callback.onError(throwable.codeString, throwable.code, null)
                            } else {
                                callback.onError(Resource.toString(R.string.something_went_wrong_please_try), -1, null)
                            }
                        }
                        ))
    }

    /**
     * Call this when the owner is torn down. The isDisposed check makes repeated calls harmless.
     */
    fun detach() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}
