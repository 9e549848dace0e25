/*
 * Loads paged topic material. The screen sets a topic ID, page and material type, then
 * getTopicData sends all three as strings to the Provider, and the reply is posted to mTopicDTO.
 * Page and material type start at 1, while the topic ID stays null until updateTopicId runs.
 */
package com.tutorial.myrobot.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.TopicDTO
import com.tutorial.myrobot.network.provider.Provider

import libs.interfaces.IViewCallback

class TopicViewModel : ViewModel() {
    private val provider: Provider = Provider()
    private var mErrorModel: MutableLiveData<ErrorModel> = MutableLiveData()
    private var mTopicDTO: MutableLiveData<TopicDTO> = MutableLiveData()
    private val mTopicId: MutableLiveData<Int> = MutableLiveData()
    private val mPageNo: MutableLiveData<Int> = MutableLiveData()
    var mTypeOfMaterialID: MutableLiveData<Int> = MutableLiveData()

    init {
        mPageNo.value = 1
        mTypeOfMaterialID.value = 1
    }

    private fun getTopicId(): Int? {
        return mTopicId.value
    }

    fun updateTopicId(id: Int) {
        mTopicId.value = id
    }

    private fun getPageNo(): Int? {
        return mPageNo.value
    }

    fun updatePageNo(pageNo: Int) {
        mPageNo.value = pageNo
    }

    fun incPageNo() {
        mPageNo.value = mPageNo.value?.plus(1)
    }

    fun decPageNo() {
        // No lower bound is applied: calling this on page 1 gives page 0.
        mPageNo.value = mPageNo.value?.minus(1)
    }

    fun onError(): MutableLiveData<ErrorModel> = this.mErrorModel

    fun onTopicResponse(): MutableLiveData<TopicDTO> = this.mTopicDTO

    fun isTopicDataAvailable(): Boolean {
        return mTopicDTO.value?.result?.isNotEmpty() ?: false
    }

    fun getTopicDTO(): TopicDTO? {
        if (isTopicDataAvailable())
            return mTopicDTO.value
        return null
    }

    fun getTopic(): TopicDTO.Topic? {
        var topic: TopicDTO.Topic? = null
        if (isTopicDataAvailable())
            topic = mTopicDTO.value?.result?.get(0)

        return topic
    }

    fun clearTopicData() {
        // Replaces the holder instead of clearing its value, so observers attached to the LiveData
        // returned earlier by onTopicResponse stay on the old object; screens must call
        // onTopicResponse again to follow new data.
        mTopicDTO = MutableLiveData()
    }

    fun getTopicData() {
        val callback = object : IViewCallback<TopicDTO> {
            override fun onSuccess(dataObject: TopicDTO) {
                mTopicDTO.postValue(dataObject)
            }

            override fun onError(errorMessage: String, errorCode: Int, dataObject: TopicDTO?) {
                mErrorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject))
            }

        }
        // Kotlin turns a null Int? into the text "null", so a topic ID never set is sent as that
        // string; with ID 7, page 2 and type 1 the arguments are "7", "2", "1".
        provider.executeTopicTask(
            callback,
            getTopicId().toString(),
            getPageNo().toString(),
            mTypeOfMaterialID.value.toString()
        )
    }

}
