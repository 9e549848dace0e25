/*
 * Fetches chapter details over the network and reports the outcome to an IViewCallback. Each call
 * builds a Retrofit service through NetworkManager, posts the chapter, material-type and level
 * ids, and keeps the subscription in a shared CompositeDisposable. detach disposes that container,
 * which ends every pending request.
 */
package com.tutorial.myrobot.chapter.provider

import com.tutorial.myrobot.R
import com.tutorial.myrobot.chapter.api.ChapterApiInterface
import com.tutorial.myrobot.data.contants.Constants.Keys
import com.tutorial.myrobot.data.model.ChapterResponse

import io.reactivex.disposables.CompositeDisposable

import libs.interfaces.IViewCallback
import libs.network.NetworkManager
import libs.network.model.NetworkRequest
import libs.network.utils.HttpNetworkException
import libs.network.utils.RxUtils
import libs.utils.Resource

class ChapterProvider {

    /**
     * Once disposed, a CompositeDisposable disposes anything added later right away, so fetches
     * made after detach never report back.
     */
    private val compositeDisposable = CompositeDisposable()

    fun fetchChapterDetails(callback: IViewCallback<ChapterResponse>, chapterID: String, typeOfMaterialId: String, chapterLevelId: String) {
        val requestHelper = NetworkRequest.Builder.RequestHelper()
                .baseUrl("https://api.service.example/api/")
                .build()
        val cai = NetworkManager.getInstance().createRequest(ChapterApiInterface::class.java, requestHelper)
        val map = HashMap<String, String>()
        map[Keys.CHAPTER_ID] = chapterID
        map[Keys.TYPE_OF_MATERIAL_ID] = typeOfMaterialId
        map[Keys.CHAPTER_LEVEL_ID] = chapterLevelId

        compositeDisposable.add(cai.fetchChapterDetails(map)
                .compose(RxUtils.compose())
                .map { it.data }
                .subscribe(callback::onSuccess, { throwable ->
                    val networkException = throwable as? HttpNetworkException
                    // A non-HTTP failure, or an HTTP one with no code string, reports the generic
                    // "something went wrong" text with code -1. Otherwise the exception's own code
                    // string and code are passed on.
                    if (networkException == null || networkException.codeString.isNullOrEmpty())
                        callback.onError(Resource.toString(R.string.something_went_wrong_please_try), -1, null)
                    else
                        callback.onError(networkException.codeString, networkException.code, null)
                }))
    }

    /**
     * The isDisposed check skips a second dispose when detach is called more than once.
     */
    fun detach() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }

    }
}
