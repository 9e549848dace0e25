/*
 * Submits a RequestRegister through the Provider and reports the outcome through two LiveData
 * holders: the RegisterResponseDTO on success, or an ErrorModel built from message, code and the
 * nullable response on failure.
 */
package com.tutorial.myrobot.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.RequestRegister
import com.tutorial.myrobot.data.model.login.RegisterResponseDTO
import com.tutorial.myrobot.network.provider.Provider

import libs.interfaces.IViewCallback

class RegisterViewModel : ViewModel() {
    private val provider: Provider = Provider()
    private var registerResponse: MutableLiveData<RegisterResponseDTO> = MutableLiveData()
    private var mErrorModel: MutableLiveData<ErrorModel> = MutableLiveData()

    fun onError(): MutableLiveData<ErrorModel> = this.mErrorModel

    fun onRegisterResponse(): MutableLiveData<RegisterResponseDTO> = this.registerResponse

    fun submitRegisterData(requestRegister: RequestRegister) {
        val callback = object : IViewCallback<RegisterResponseDTO> {
            override fun onSuccess(dataObject: RegisterResponseDTO) {
                // Stored regardless of its content, so the screen decides what the response means;
                // setting value requires the main thread.
                registerResponse.value = dataObject
            }

            override fun onError(errorMessage: String, errorCode: Int, dataObject: RegisterResponseDTO?) {
                // The observer also receives the nullable dataObject that the provider passed
                // along with the failure.
                mErrorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject))
            }

        }
        provider.executeRegisterTask(callback, requestRegister)
    }
}
