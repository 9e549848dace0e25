/*
 * Holds one user profile in mProfileResponse and lets screens fill it three ways: fetching by
 * mobile number, submitting an update, or setting it directly with setProfileData. The two network
 * paths and the direct setter all write that same LiveData. As a result, onViewProfileResponse and
 * onUpdateProfileResponse return one object, and an observer registered through either sees every
 * change. Failures from both requests are posted to mErrorModel.
 */
package com.tutorial.myrobot.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.RequestRegister
import com.tutorial.myrobot.data.model.profile.ProfileResponseDTO
import com.tutorial.myrobot.network.provider.Provider

import libs.interfaces.IViewCallback

class ProfileViewModel : ViewModel() {
    private val provider: Provider = Provider()
    private var mProfileResponse: MutableLiveData<ProfileResponseDTO> = MutableLiveData()
    private var mErrorModel: MutableLiveData<ErrorModel> = MutableLiveData()

    fun onError(): MutableLiveData<ErrorModel> = this.mErrorModel

    /**
     * Synchronous read of the latest profile; null until one of the three writers has run.
     */
    fun getProfileData(): ProfileResponseDTO? {
        return mProfileResponse.value
    }

    /**
     * Uses value, so it must be called on the main thread, and it notifies the same observers as a
     * network result does.
     */
    fun setProfileData(profileResponseDTO: ProfileResponseDTO) {
        this.mProfileResponse.value = profileResponseDTO
    }

    fun onViewProfileResponse(): MutableLiveData<ProfileResponseDTO> = this.mProfileResponse

    fun onUpdateProfileResponse(): MutableLiveData<ProfileResponseDTO> = this.mProfileResponse

    fun getViewProfileData(mobileNo: String) {
        val callback = object : IViewCallback<ProfileResponseDTO> {
            override fun onSuccess(dataObject: ProfileResponseDTO) {
                mProfileResponse.value = dataObject
            }

            override fun onError(errorMessage: String, errorCode: Int, dataObject: ProfileResponseDTO?) {
                mErrorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject))
            }
        }
        provider.executeViewProfileTask(callback, mobileNo)
    }

    fun updateUserProfile(requestRegister: RequestRegister) {
        val callback = object : IViewCallback<ProfileResponseDTO> {
            override fun onSuccess(dataObject: ProfileResponseDTO) {
                mProfileResponse.value = dataObject
            }

            override fun onError(errorMessage: String, errorCode: Int, dataObject: ProfileResponseDTO?) {
                mErrorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject))
            }

        }
        provider.executeUpdateProfileTask(callback, requestRegister)
    }
}
