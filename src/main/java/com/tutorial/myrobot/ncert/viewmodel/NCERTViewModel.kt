/*
 * Backs a screen of NCERT items by reading the chapter id and course type from a Bundle, fetching
 * through NCERTProvider and exposing the response, course type and errors as LiveData.
 * setBundleData has to run before fetchNCERTData, because a null chapter id is sent as the text
 * "null". getNCERTFeedList turns the latest response into feed items filtered by course type.
 * onCleared detaches the provider so pending fetches end with the ViewModel.
 */
package com.tutorial.myrobot.ncert.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.Bundle
import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.NCERTDTO
import com.tutorial.myrobot.holder.ItemTypeHandler
import com.tutorial.myrobot.ncert.provider.NCERTProvider
import libs.interfaces.IViewCallback
import libs.recyclerview.FeedItem
import libs.recyclerview.FeedItemList
import libs.utils.Resource

class NCERTViewModel : ViewModel() {

    var ncertResponse = MutableLiveData<NCERTDTO>()

    private var provider : NCERTProvider = NCERTProvider()
    /**
     * Observers reach this only through onError(); both the bundle check and fetch failures write
     * here.
     */
    private var errorModel = MutableLiveData<ErrorModel>()
    var courseType = MutableLiveData<String>()
    private var chapterId: String? = null


    /**
     * These fixed ids are sent with every fetch, beside the chapter id from the bundle.
     */
    companion object {

        const val typeOfMaterialId = "3"
        const val chapterLevelId = "1"
    }

    fun onError(): MutableLiveData<ErrorModel> {
        return errorModel
    }

    /**
     * A missing course_type posts the generic error with code -1 and keeps the previous course
     * type; a null bundle also leaves chapterId null.
     */
    fun setBundleData(bundle: Bundle?) {
        chapterId = bundle?.getString(Constants.Keys.CHAPTER_ID)
        val courseType = bundle?.getString("course_type")
        if (courseType != null) {
            this.courseType.value = courseType
        } else {
            errorModel.value = ErrorModel(Resource.toString(R.string.something_went_wrong_please_try),-1, null)
        }
    }

    fun fetchNCERTData() {

        provider.fetchNCERTData(
                object : IViewCallback<NCERTDTO> {

                    override fun onSuccess(dataObject: NCERTDTO) {
                        ncertResponse.value = dataObject
                    }

                    override fun onError(errorMessage: String, errorCode: Int, dataObject: NCERTDTO?) {
                        errorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject))
                    }
                },
            chapterId.toString(),
            typeOfMaterialId,
            chapterLevelId
        )
    }

    fun getNCERTFeedList(): FeedItemList {
        val feedsList = FeedItemList()
        // With no response yet, or a null or empty result, the returned list is empty.
        if (ncertResponse.value?.let { it -> it.ncertResult } != null &&
            ncertResponse.value!!.ncertResult!!.isNotEmpty()) {

            for (ncert in ncertResponse.value!!.ncertResult!!) {
                // An item is kept when the lowercased course type contains its lowercased
                // typeOfData; for example, course type "Video,PDF" keeps an item of type "pdf". A
                // null typeOfData becomes the text "null" and matches only if the course type
                // contains that text.
                if (courseType.value?.toLowerCase()?.contains(ncert?.typeOfData?.toLowerCase().toString()) == true) {
                    val vtName = ItemTypeHandler.ItemViewType.NCERT.name
                    feedsList.add(FeedItem(vtName, ncert))
                }else if (courseType.value?.toLowerCase()?.contains(ncert?.typeOfData?.toLowerCase().toString()) == true) {
                    val vtName = ItemTypeHandler.ItemViewType.NCERT.name
                    feedsList.add(FeedItem(vtName, ncert))
                }
            }
        }
        return feedsList
    }

    override fun onCleared() {
        super.onCleared()
        provider.detach()
    }
}
