/*
 * Exposes an OTP response holder and an error holder as LiveData, plus a synchronous check of the
 * stored status; the class itself starts no request and writes neither holder.
 */
package com.tutorial.myrobot.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.login.SendOTPResponseDTO
import com.tutorial.myrobot.network.provider.Provider

class SetResetPasswordViewModel : ViewModel() {
    private val provider: Provider = Provider()
    private var sendOTPResponseDTO: MutableLiveData<SendOTPResponseDTO> = MutableLiveData()
    private var mErrorModel: MutableLiveData<ErrorModel> = MutableLiveData()


    fun onSetPasswordResponse(): MutableLiveData<SendOTPResponseDTO> = this.sendOTPResponseDTO

    /**
     * False while no reply is held or when its status is anything other than true.
     */
    fun isOTPSent(): Boolean = sendOTPResponseDTO.value?.status == true
    fun onError(): MutableLiveData<ErrorModel> = this.mErrorModel
}
