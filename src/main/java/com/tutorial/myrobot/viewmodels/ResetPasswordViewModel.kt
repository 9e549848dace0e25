/*
 * Requests an OTP for a mobile number through the same Provider task that LoginViewModel uses for
 * resending. The reply is kept in resetPasswordResponseDTO and exposed both as LiveData and
 * through synchronous reads.
 */
package com.tutorial.myrobot.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.login.SendOTPResponseDTO
import com.tutorial.myrobot.network.provider.Provider

import libs.interfaces.IViewCallback

class ResetPasswordViewModel : ViewModel() {
    private val provider: Provider = Provider()
    private var resetPasswordResponseDTO: MutableLiveData<SendOTPResponseDTO> = MutableLiveData()
    private var mErrorModel: MutableLiveData<ErrorModel> = MutableLiveData()


    fun onSetPasswordResponse(): MutableLiveData<SendOTPResponseDTO> = this.resetPasswordResponseDTO

    fun onError(): MutableLiveData<ErrorModel> = this.mErrorModel

    /**
     * True only when a stored reply has status true; a failure leaves the stored reply in place,
     * so an earlier successful reply still counts.
     */
    fun isOTPSent(): Boolean = resetPasswordResponseDTO.value?.status == true

    fun getResetPassword(): SendOTPResponseDTO? {
        return resetPasswordResponseDTO.value
    }

    fun sendOTP(mobileNo: String) {
        val callback = object : IViewCallback<SendOTPResponseDTO> {
            override fun onSuccess(dataObject: SendOTPResponseDTO) {
                // Setting value requires the main thread.
                resetPasswordResponseDTO.value = dataObject
            }

            override fun onError(errorMessage: String, errorCode: Int, dataObject: SendOTPResponseDTO?) {
                mErrorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject))
            }

        }
        provider.executeSendOTPPasswordTask(callback, mobileNo)
    }
}
