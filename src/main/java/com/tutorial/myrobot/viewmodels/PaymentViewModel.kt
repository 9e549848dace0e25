/*
 * Sends a transaction ID together with a mobile number through the Provider and exposes the
 * outcome as LiveData: accepted results go to saveTxnIDResponse, failures to mErrorModel.
 */
package com.tutorial.myrobot.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.payment.SaveTransactionID
import com.tutorial.myrobot.network.provider.Provider

import libs.interfaces.IViewCallback

class PaymentViewModel : ViewModel() {
    private val provider: Provider = Provider()
    private var mErrorModel: MutableLiveData<ErrorModel> = MutableLiveData()
    private var saveTxnIDResponse: MutableLiveData<SaveTransactionID> = MutableLiveData()


    fun onError(): MutableLiveData<ErrorModel> = this.mErrorModel

    fun onSaveTxnIDResponse(): MutableLiveData<SaveTransactionID> = this.saveTxnIDResponse

    fun saveTxnID(txnID: String, mobileNo: String) {
        val callback = object : IViewCallback<SaveTransactionID> {
            override fun onSuccess(dataObject: SaveTransactionID) {
                // Results with a null status are discarded without posting any error, so observers
                // of onSaveTxnIDResponse only ever receive responses that carry a status; setting
                // value requires the main thread.
                if(dataObject.status != null) saveTxnIDResponse.value = dataObject
            }

            override fun onError(errorMessage: String, errorCode: Int, dataObject: SaveTransactionID?) {
                mErrorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject))
            }
        }
        provider.executeSaveTransactionIDTask(callback, txnID, mobileNo)
    }
}
