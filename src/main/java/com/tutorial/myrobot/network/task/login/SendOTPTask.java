/*
 * Sends a mobile number to the resetpassword call and passes the SendOTPResponseDTO reply to an
 * IViewCallback. The constructor puts only the mobile number into the Payload. executeTask either
 * parses a bundled asset or enqueues resetpassword with this object as the Callback, so the reply
 * comes back through onResponse or onFailure. Every error path reports one localized message with
 * code 0.
 */
package com.tutorial.myrobot.network.task.login;

import android.util.Log;

import com.google.gson.Gson;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;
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

public class SendOTPTask extends BaseTask implements Callback<SendOTPResponseDTO>{

    private IViewCallback callback;

    public SendOTPTask(IViewCallback<?> callback, String mobileNo) {
        super(callback);
        this.callback = callback;
        Payload payload = new Payload();
        payload.add(Constants.Keys.Companion.getMobileNo(), mobileNo);
        setPayload(payload);
    }

    @Override
    public void onResponse(Call<SendOTPResponseDTO> call, Response<SendOTPResponseDTO> response) {
        // A 2xx status forwards the body unchecked, and other statuses become the generic error.
        if (response.isSuccessful()){
            this.callback.onSuccess(response.body());
        }else {
            this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
        }
    }

    @Override
    public void onFailure(Call<SendOTPResponseDTO> call, Throwable t) {
        // The log tag is SubjectTask's class name, so these entries appear under that tag.
        Log.d(SubjectTask.class.getSimpleName(), t.toString());
        this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
    }

    public void executeTask() {
        if (isUseDummyResponse()) {
            JSONObject jsonObject = FileHelper.getAssetFileJson(getDummyResponseFile());
        SendOTPResponseDTO sendOTPResponseDTO= new Gson().fromJson(jsonObject.toString(), SendOTPResponseDTO.class);
            this.callback.onSuccess(sendOTPResponseDTO);
        }else {
            // Errors while creating or enqueueing the call skip onFailure and go straight to
            // onError.
            try {
                Call<SendOTPResponseDTO>
                        response = this.getApiInterface().resetpassword(getRequest());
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
        // Returning false keeps the task on the network path, so json/password_reset.json is not
        // read.
        return false;
    }
}
