/*
 * Keeps the exam chosen on the previous screen and the question-and-answer list fetched through
 * the provider, both as observable LiveData. Every failure goes to one private error LiveData,
 * which is exposed through onError(). setBundleData must run on the main thread because it assigns
 * with value. The fetch callbacks use postValue, so they can run on any thread.
 */
package com.tutorial.myrobot.qaview.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.Bundle

import com.tutorial.myrobot.R
import com.tutorial.myrobot.data.ResultResponse
import com.tutorial.myrobot.data.contants.Constants
import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.home.model.ExamName
import com.tutorial.myrobot.qaview.model.QAViewResponse
import com.tutorial.myrobot.qaview.provider.QAViewProvider

import libs.interfaces.IViewCallback
import libs.utils.Resource

class QAViewModel : ViewModel() {

    /** Data **/
    private var errorModel = MutableLiveData<ErrorModel>()
    var qaList = MutableLiveData<List<QAViewResponse>>()
    var examName = MutableLiveData<ExamName>()

    /** Provider **/
    private val provider = QAViewProvider()

    /** For Error **/
    fun onError(): MutableLiveData<ErrorModel> {
        return errorModel
    }

    fun setBundleData(passingData: Bundle?) {
        // With a null bundle the safe call yields null, which fails the type check and takes the
        // error branch. Inside the true branch, passingData is smart-cast to non-null.
        if (passingData?.getSerializable(Constants.Keys.KEY_EXAM_NAME) is ExamName) {
            examName.value =
                (passingData.getSerializable(Constants.Keys.KEY_EXAM_NAME) as ExamName)
        } else {
            // A missing or wrong-typed extra is reported with code -1 and no data. Provider
            // failures pass on their own code and result instead.
            errorModel.value = ErrorModel(
                Resource.toString(R.string.something_went_wrong_please_try),
                -1,
                null
            )
        }
    }

    fun fetchQAList(url : String) {
        provider.fetchQAList(object : IViewCallback<ResultResponse<List<QAViewResponse>>> {

            override fun onSuccess(dataObject: ResultResponse<List<QAViewResponse>>) {
                // postValue delivers on the main thread, and only the latest value posted before
                // dispatch reaches observers.
                qaList.postValue(dataObject.result)
            }

            override fun onError(
                errorMessage: String,
                errorCode: Int,
                dataObject: ResultResponse<List<QAViewResponse>>?
            ) {
                // The partial result goes into the error only when the provider supplied a
                // response object. Otherwise the data is null.
                errorModel.postValue(
                    ErrorModel(
                        errorMessage,
                        errorCode,
                        dataObject?.result
                    )
                )
            }

        }, url)
    }

    override fun onCleared() {
        super.onCleared()
        // onCleared runs once, when the owner is finished for good, and not on rotation, so the
        // provider is detached only at that point.
        provider.detach()
    }
}
