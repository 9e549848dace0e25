/*
 * Holds search state for the UI as LiveData: the SearchKey taken from navigation arguments, the
 * keyword response, the result response, and one error stream. Fetches are delegated to
 * SearchProvider, whose callbacks post values, so updates may arrive from any thread. The
 * feed-list getters read the current values to build typed recycler items. getSearchResultData
 * depends on setBundleData having set searchKey first. Clearing the view model detaches the
 * provider.
 */
package com.tutorial.myrobot.search.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.Bundle

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.SearchKeyDTO
import com.tutorial.myrobot.data.model.SearchResultDTO
import com.tutorial.myrobot.holder.ItemTypeHandler
import com.tutorial.myrobot.search.provider.SearchProvider

import libs.interfaces.IViewCallback
import libs.recyclerview.FeedItem
import libs.recyclerview.FeedItemList
import libs.utils.Resource

class SearchViewModel : ViewModel() {

    private var errorModel = MutableLiveData<ErrorModel>()
    private var provider = SearchProvider()

    var searchKeyResponse = MutableLiveData<SearchKeyDTO>()
    var searchKey = MutableLiveData<SearchKeyDTO.SearchKey>()
    var searchResultResponse = MutableLiveData<SearchResultDTO>()

    fun onError(): MutableLiveData<ErrorModel> {
        return errorModel
    }

    fun setBundleData(bundle: Bundle?) {
        // A null bundle, or a missing or wrongly typed entry, fails the is check and reports the
        // generic error with code -1.
        if (bundle?.getSerializable("search_key_dto") is SearchKeyDTO.SearchKey) {
            searchKey.value = bundle?.getSerializable("search_key_dto") as SearchKeyDTO.SearchKey
        } else {
            errorModel.value = ErrorModel(Resource.toString(R.string.something_went_wrong_please_try), -1, null)
        }
    }

    fun getSearchKeyData(searchKey: String) {
        provider.fetchSearchKey(object : IViewCallback<SearchKeyDTO> {
            override fun onSuccess(dataObject: SearchKeyDTO) {
                // postValue is used so delivery works from whatever thread the callback runs on.
                searchKeyResponse.postValue(dataObject)
            }

            override fun onError(errorMessage: String, errorCode: Int, dataObject: SearchKeyDTO?) {
                errorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject))
            }
        }, searchKey)
    }

    /**
     * Returns an empty list when no response, or no result list, has arrived yet.
     */
    fun getSearchKeyFeedList(): FeedItemList {
        val feedItemList = FeedItemList()
        // Stops adding as soon as the list rejects an item
        searchKeyResponse.value?.result?.all {
            feedItemList.add(FeedItem(ItemTypeHandler.ItemViewType.SEARCH_KEY.name, it))
        }
        return feedItemList
    }

    fun getSearchResultData() {
        provider.fetchSearchResult(object : IViewCallback<SearchResultDTO> {
            override fun onSuccess(dataObject: SearchResultDTO) {
                searchResultResponse.postValue(dataObject)
            }

            override fun onError(errorMessage: String, errorCode: Int, dataObject: SearchResultDTO?) {
                errorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject))
            }
        }, searchKey.value?.id.toString())
    }

    fun getSearchResultFeedList(): FeedItemList {
        val feedItemList = FeedItemList()
        // Stops adding as soon as the list rejects an item
        searchResultResponse.value?.searchResult?.all {
            feedItemList.add(FeedItem(ItemTypeHandler.ItemViewType.SEARCH_RESULT_LIST.name, it))
        }
        return feedItemList
    }

    /**
     * Disposing the provider's subscriptions stops in-flight callbacks from posting into this
     * cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        provider.detach()
    }
}
