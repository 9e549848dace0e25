/*
 * Holds the state of one chapter screen and hands the chapter to ChapterProvider, which does the
 * fetch. setBundleData must run first: it loads the Chapter from the screen's bundle, and
 * getChapterData sends that chapter's id to ChapterProvider. The provider's reply lands in
 * chapterResponse. Errors from the bundle step and from the request both go to the one errorModel
 * that onError exposes. getChapterFeedList then turns a reply into rows for the list, and
 * onCleared detaches the provider when the ViewModel is cleared.
 */
package com.tutorial.myrobot.chapter.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.Bundle

import com.tutorial.myrobot.R
import com.tutorial.myrobot.chapter.provider.ChapterProvider
import com.tutorial.myrobot.data.model.Chapter
import com.tutorial.myrobot.data.model.ChapterResponse
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.holder.ItemTypeHandler

import libs.interfaces.IViewCallback
import libs.recyclerview.FeedItem
import libs.recyclerview.FeedItemList
import libs.utils.Resource

class ChapterViewModel : ViewModel() {

    private var errorModel = MutableLiveData<ErrorModel>()
    fun onError() = errorModel

    var chapterResponse = MutableLiveData<ChapterResponse>()

    private var provider = ChapterProvider()
    var chapter = MutableLiveData<Chapter>()

    companion object {
        // Both ids are sent as strings with every details request, after the chapter id.
        const val typeOfMaterialId = 1
        const val chapterLevelId = 2
    }

    fun setBundleData(bundle: Bundle?) {
        // A null bundle, a missing "chapter_dto" key or a value of another type all publish the
        // generic error with code -1 instead of a chapter.
        if (bundle?.getSerializable("chapter_dto") is Chapter)
            chapter.value = (bundle!!.getSerializable("chapter_dto") as Chapter)
        else
            errorModel.value =
                ErrorModel(Resource.toString(R.string.something_went_wrong_please_try), -1, null)
    }

    fun getChapterData() {
        provider.fetchChapterDetails(
            object : IViewCallback<ChapterResponse> {
                override fun onSuccess(dataObject: ChapterResponse) {
                    // Success sets the value directly, which must happen on the main thread. The
                    // error path uses postValue, which can be called from any thread and delivers
                    // later.
                    chapterResponse.value = dataObject
                }

                override fun onError(errorMessage: String, errorCode: Int, dataObject: ChapterResponse?) {
                    errorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject))
                }
            },
            chapter.value?.chapterId.toString(),
            typeOfMaterialId.toString(),
            chapterLevelId.toString()
        )
    }

    /**
     * Rows come in this order: a banner only when the first chapter entry exists, then an outline
     * row every time, then one row per topic. For example, one chapter header and 3 topics give 5
     * rows, while a null response gives just the outline row with a null name.
     */
    fun getChapterFeedList(chapterResponse: ChapterResponse?): FeedItemList {
        val list = FeedItemList()
        val chapterName = if (chapterResponse?.chapter != null && chapterResponse.chapter!!.isNotEmpty()) {
            list.addItem(FeedItem(ItemTypeHandler.ItemViewType.CHAPTER_BANNER.name, chapterResponse.chapter!![0]))
            chapterResponse.chapter!![0]?.chapterName
        }
        else {
            null
        }
        list.addItem(FeedItem(ItemTypeHandler.ItemViewType.CHAPTER_OUTLINE.name, chapterName))
        // Stops adding topics as soon as the list rejects one
        chapterResponse?.topic?.all { topic ->
            topic.chapterName = chapterName
            list.add(FeedItem(ItemTypeHandler.ItemViewType.CHAPTER.name, topic))
        }
        return list
    }

    override fun onCleared() {
        super.onCleared()
        provider.detach()
    }
}
