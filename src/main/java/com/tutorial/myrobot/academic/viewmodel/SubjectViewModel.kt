/*
 * Holds the subject screen's state as LiveData: a class id and name from a Bundle, the subject
 * response and errors. setBundleData must run first, since getSubjectData does nothing without a
 * class id. After the subjects load, one chapter request per subject fills that subject's topic
 * and re-publishes the same response object. getSubjectFeedList turns the current list into feed
 * items.
 */
package com.tutorial.myrobot.academic.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.Bundle
import android.util.Log

import com.tutorial.myrobot.R
import com.tutorial.myrobot.academic.provider.SubjectProvider
import com.tutorial.myrobot.data.model.AllChapterResponse
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.SubjectResponse
import com.tutorial.myrobot.holder.ItemTypeHandler

import libs.interfaces.IViewCallback
import libs.recyclerview.FeedItem
import libs.recyclerview.FeedItemList
import libs.utils.Resource
import libs.utils.StringUtils

class SubjectViewModel : ViewModel(){

    private var  classId: String? = null
    private var errorModel = MutableLiveData<ErrorModel>()
    fun onError(): MutableLiveData<ErrorModel> {
        return errorModel
    }
    private var provider : SubjectProvider

    var subjectResponse = MutableLiveData<SubjectResponse>()
    var name = MutableLiveData<String>()
    init {
        this.provider = SubjectProvider()
    }
    /**
     * A missing or empty class_id leaves classId and name unchanged and publishes the generic
     * error with code -1 instead.
     */
    fun setBundleData(bundle: Bundle?) {
        if (bundle != null && bundle.getString("class_id") !=null
                && bundle.getString("class_id").isNotEmpty()) {
            classId = bundle.getString("class_id")
            name.value = bundle.getString("name")
        }else{
            errorModel.value = ErrorModel(Resource.toString(R.string.something_went_wrong_please_try), -1, null)
        }
    }

    fun getSubjectData(){
        // Without a class id, no request is sent and no error is reported.
        val classId = this.classId ?: return
        provider.fetchSubject(object: IViewCallback<SubjectResponse>{
            override fun onSuccess(dataObject: SubjectResponse) {
                subjectResponse.value = dataObject
                Log.d("data",dataObject.message.toString())
                // Load the chapters of every subject in the response
                dataObject.result?.also {  data->
                    if(data.isNotEmpty()){
                        // Each chapter reply writes back to its own subject's index: with 3
                        // subjects, 3 requests fill positions 0, 1 and 2, so observers can see up
                        // to 4 emissions.
                        for(index in data.indices){
                            getAllChapter(dataObject.result!![index],index)
                        }
                    }
                }
            }
            override fun onError(errorMessage: String, errorCode: Int, dataObject: SubjectResponse?) {
                errorModel.postValue(ErrorModel(errorMessage,errorCode,dataObject))
            }
        },classId)
    }

    private fun getAllChapter(subject: SubjectResponse.Subject, pos: Int) {

        // Subjects whose id StringUtils.isEmptyOrNull flags are skipped, and the material type id
        // is always sent as "1".
        if(!StringUtils.isEmptyOrNull(subject.subjectId)){
            provider.fetchChapterBySubject(object :IViewCallback<AllChapterResponse>{
                override fun onSuccess(dataObject: AllChapterResponse) {
                    val data = dataObject.result
                    // Mutates the subject inside the current response, then posts the same object
                    // again so observers are notified; a null value or null result list drops this
                    // update.
                    subjectResponse.value?.result?.get(pos)?.topic =data
                    subjectResponse.postValue(subjectResponse.value)
                }

                override fun onError(errorMessage: String, errorCode: Int, dataObject: AllChapterResponse?) {
                    errorModel.postValue(ErrorModel(errorMessage,errorCode,dataObject))

                }
            },classId.toString(),subject.subjectId.toString(),"1")
        }


    }

    /**
     * Builds a new list from the current value on each call, and it is empty before anything has
     * loaded. Items are keyed by the SUBJECT view type name, and building stops at the first add
     * that returns false.
     */
    fun getSubjectFeedList(): FeedItemList {
        val feedItemList = FeedItemList()
        subjectResponse.value?.also {
            it.result?.also {  data->
                for(subject in data){
                    if(!feedItemList.add(FeedItem(ItemTypeHandler.ItemViewType.SUBJECT.name,subject))){
                        return feedItemList
                    }
                }
            }
        }
        return feedItemList

    }



}
