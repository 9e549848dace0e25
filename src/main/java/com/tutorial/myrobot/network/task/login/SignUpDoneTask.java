/*
 * Sends the OTP, password and mobile number from a RequestSignUpDone model to the signUpDone call
 * and passes the LoginResponseDTO reply to an IViewCallback. The constructor builds the Payload.
 * executeTask either parses a bundled asset or enqueues signUpDone with this object as the
 * Callback, so the result arrives through onResponse or onFailure. Every error path reports one
 * localized message with code 0 and a null third argument.
 */
package com.tutorial.myrobot.network.task.login;

import android.util.Log;

import com.google.gson.Gson;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;
import com.tutorial.myrobot.data.model.RequestSignUpDone;
import com.tutorial.myrobot.data.model.login.LoginResponseDTO;
import com.tutorial.myrobot.data.model.login.SendOTPResponseDTO;
import com.tutorial.myrobot.network.task.BaseTask;
import com.tutorial.myrobot.network.task.SubjectTask;

import libs.interfaces.IViewCallback;
import libs.network.request.Payload;
import libs.utils.FileHelper;
import libs.utils.Resource;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpDoneTask extends BaseTask implements Callback<LoginResponseDTO>{
    private IViewCallback callback;

    /**
     * model must not be null, because three of its getters are read here. Their values go into the
     * Payload unchecked.
     */
    public SignUpDoneTask(IViewCallback<?> callback, RequestSignUpDone model) {
        super(callback);
        this.callback = callback;
        Payload payload = new Payload();
        payload.add(Constants.Keys.Companion.getOtp(), model.getOtp());
        payload.add(Constants.Keys.Companion.getPassword(), model.getPassword());
        payload.add(Constants.Keys.Companion.getMobileNo(), model.getMobileNo());

        setPayload(payload);
    }
    @Override
    public void onResponse(Call<LoginResponseDTO> call, Response<LoginResponseDTO> response) {
        // A 2xx status forwards the body unchecked, and other statuses become the generic error.
        if (response.isSuccessful()){
            this.callback.onSuccess(response.body());
        }else {
            this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
        }
    }

    @Override
    public void onFailure(Call<LoginResponseDTO> call, Throwable t) {
        // The log tag is SubjectTask's class name, so these entries appear under that tag in
        // logcat.
        Log.d(SubjectTask.class.getSimpleName(), t.toString());
        this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
    }

    public void executeTask() {
        if (isUseDummyResponse()) {
            JSONObject jsonObject = FileHelper.getAssetFileJson(getDummyResponseFile());
            SendOTPResponseDTO sendOTPResponseDTO= new Gson().fromJson(jsonObject.toString(), SendOTPResponseDTO.class);
            this.callback.onSuccess(sendOTPResponseDTO);
        }else {
            // Exceptions while creating or enqueueing the call reach onError directly, and
            // onFailure is not involved.
            try {
                Call<LoginResponseDTO>
                        response = this.getApiInterface().signUpDone(getRequest());
                response.enqueue(this);
            } catch (Exception e) {
                this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
            }
        }
    }

    @Override
    public String getDummyResponseFile() {
        return "json/password_reset.json";
    }

    @Override
    public boolean isUseDummyResponse() {
        // Returning false keeps the task on the network path, so the asset above is not read.
        return false;
    }

}
