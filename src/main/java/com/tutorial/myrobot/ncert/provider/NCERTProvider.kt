/*
 * Fetches NCERT material for one chapter and hands either the data or an error to an
 * IViewCallback. Each call builds a fresh request config, gets an API instance from NetworkManager
 * and sends the three ids as a key-value map. Every subscription goes into one shared
 * CompositeDisposable. Calling detach disposes that container, which cancels pending fetches, and
 * any fetch started afterwards is disposed as soon as it is added.
 */
package com.tutorial.myrobot.ncert.provider

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.model.NCERTDTO
import com.tutorial.myrobot.ncert.api.NCERTApiInterface
import io.reactivex.disposables.CompositeDisposable
import libs.interfaces.IViewCallback
import libs.network.NetworkManager
import libs.network.model.NetworkRequest
import libs.network.utils.HttpNetworkException
import libs.network.utils.RxUtils
import libs.utils.Resource

class NCERTProvider {

    /**
     * Shared across calls, so one detach cancels every fetch still running.
     */
    private val compositeDisposable = CompositeDisposable()

    fun fetchNCERTData(callback : IViewCallback<NCERTDTO>,
        chapterId : String,
        typeOfMaterialId : String,
        chapterLevelId : String) {
        val request = NetworkRequest.Builder.RequestHelper()
            .baseUrl("https://service.example/api/")
            .dummyResponsePath("json/ncert.json")
            .isDummyResponse(false)
            .build()

        val ncertai = NetworkManager.getInstance().createRequest(NCERTApiInterface::class.java, request)

        val map = HashMap<String, String>()
        map.put(Constants.Keys.CHAPTER_ID, chapterId)
        map.put(Constants.Keys.TYPE_OF_MATERIAL_ID, typeOfMaterialId)
        map.put(Constants.Keys.CHAPTER_LEVEL_ID, chapterLevelId)

        compositeDisposable.add(ncertai.fetchNCERTData(map)
                .compose(RxUtils.compose())
                .map { it.data }
                .subscribe(
                        { data: NCERTDTO? -> callback.onSuccess(data) }, { ex: Throwable ->
                            if (ex is HttpNetworkException && !ex.codeString.isNullOrEmpty()) {
                                callback.onError(ex.codeString, ex.code, null)
                            } else {
                                callback.onError(
                                        Resource.toString(R.string.something_went_wrong_please_try), -1, null
                                )
                            }
                        }
                ))
    }


    fun detach() {
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()
    }

}
