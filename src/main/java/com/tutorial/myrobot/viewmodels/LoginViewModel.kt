/*
 * Drives the login-related screens. Each action method builds an IViewCallback and hands it to a
 * Provider task. The callback writes the result into a MutableLiveData, which the screen reads
 * through the matching on...Response getter. All failures from logout, login, OTP resend and
 * sign-up go into the one shared mErrorModel, so an observer of onError sees errors from every one
 * of those actions. Login and sign-up results share loginResponse, and OTP state can also be read
 * synchronously through isOTPResend and getResetPasswordDTO.
 */
package com.tutorial.myrobot.viewmodels

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.tutorial.myrobot.data.model.ErrorModel
import com.tutorial.myrobot.data.model.RequestRegister
import com.tutorial.myrobot.data.model.RequestSignUpDone
import com.tutorial.myrobot.data.model.login.LoginResponseDTO
import com.tutorial.myrobot.data.model.login.LogoutResponseDTO
import com.tutorial.myrobot.data.model.login.RegisterResponseDTO
import com.tutorial.myrobot.data.model.login.SendOTPResponseDTO
import com.tutorial.myrobot.network.provider.Provider

import libs.interfaces.IViewCallback

class LoginViewModel : ViewModel() {
    private val provider: Provider = Provider()
    private var mErrorModel: MutableLiveData<ErrorModel> = MutableLiveData()
    private var loginResponse: MutableLiveData<LoginResponseDTO> = MutableLiveData()
    private val registerResponse: MutableLiveData<RegisterResponseDTO> = MutableLiveData()
    private var sendOTPResponseDTO: MutableLiveData<SendOTPResponseDTO> = MutableLiveData()
    private val requestRegister: MutableLiveData<RequestRegister> = MutableLiveData()
    private val mobileNo: MutableLiveData<String> = MutableLiveData()
    private var logoutResponseDTO: MutableLiveData<LogoutResponseDTO> = MutableLiveData()

    fun onError(): MutableLiveData<ErrorModel> = this.mErrorModel

    fun onLogOutResponse(): MutableLiveData<LogoutResponseDTO> = this.logoutResponseDTO

    fun logOutUser(mobileNo: String) {
        val callback = object : IViewCallback<LogoutResponseDTO> {
            override fun onSuccess(dataObject: LogoutResponseDTO) {
                // Assigning value is only allowed on the main thread, so this callback must arrive
                // there; the error path below uses postValue instead, which any thread may call.
                logoutResponseDTO.value = dataObject
            }

            override fun onError(errorMessage: String, errorCode: Int, dataObject: LogoutResponseDTO?) {
                mErrorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject))
            }
        }
        provider.executeLogOutTask(callback, mobileNo)
    }

    fun getLoginData(mobileNo: String, password: String, deviceId: String) {
        val callback = object : IViewCallback<LoginResponseDTO> {
            override fun onSuccess(dataObject: LoginResponseDTO) {
                // A success whose status is null is dropped: nothing is stored and no error is
                // posted, so the screen sees no change at all.
                if(dataObject.status != null)
                    loginResponse.value = dataObject
            }

            override fun onError(errorMessage: String, errorCode: Int, dataObject: LoginResponseDTO?) {
                mErrorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject))
            }

        }
        provider.executeLoginTask(callback, mobileNo, password, deviceId)
    }

    fun onLoginResponse(): MutableLiveData<LoginResponseDTO> = this.loginResponse

    fun onSendOTPResponse(): MutableLiveData<SendOTPResponseDTO> = this.sendOTPResponseDTO

    /**
     * False when no OTP response has arrived yet (value is null) or when its status is anything
     * other than true.
     */
    fun isOTPResend(): Boolean = sendOTPResponseDTO.value?.status == true

    fun reSendOTP(mobileNo: String) {
        val callback = object : IViewCallback<SendOTPResponseDTO> {
            override fun onSuccess(dataObject: SendOTPResponseDTO) {
                sendOTPResponseDTO.value = dataObject
            }

            override fun onError(errorMessage: String, errorCode: Int, dataObject: SendOTPResponseDTO?) {
                mErrorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject))
            }

        }
        provider.executeSendOTPPasswordTask(callback, mobileNo)
    }

    /**
     * Returns the same LiveData as onLoginResponse, so observers of either receive both login and
     * sign-up results, and a newly attached observer is handed whichever of the two arrived last.
     */
    fun onSignUpDoneResponse(): MutableLiveData<LoginResponseDTO> = this.loginResponse

    fun getResetPasswordDTO(): SendOTPResponseDTO? {
        return sendOTPResponseDTO.value
    }

    fun signUpDone(requestSignUpDone: RequestSignUpDone) {
        val callback = object : IViewCallback<LoginResponseDTO> {
            override fun onSuccess(dataObject: LoginResponseDTO) {
                // Unlike getLoginData, the result is stored even when its status is null.
                loginResponse.value = dataObject
            }

            override fun onError(errorMessage: String, errorCode: Int, dataObject: LoginResponseDTO?) {
                mErrorModel.postValue(ErrorModel(errorMessage, errorCode, dataObject))
            }
        }
        provider.executeSignUpDoneTask(callback, requestSignUpDone)
    }
}
