/*
 * Sends a mobile number to the logOut call and passes the LogoutResponseDTO to an IViewCallback.
 * The constructor puts only the mobile number into the Payload. executeTask either parses a
 * bundled asset or enqueues logOut with this object as the Callback, so the reply arrives through
 * onResponse or onFailure. Every error path reports the same localized message with code 0.
 */
package com.tutorial.myrobot.network.task.login;

import com.google.gson.Gson;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;
import com.tutorial.myrobot.data.model.login.LogoutResponseDTO;
import com.tutorial.myrobot.network.task.BaseTask;

import libs.interfaces.IViewCallback;
import libs.network.request.Payload;
import libs.utils.FileHelper;
import libs.utils.Resource;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LogoutTask extends BaseTask implements Callback<LogoutResponseDTO> {

    private IViewCallback callback;

    public LogoutTask(IViewCallback callback,  String mobileNo) {
        super(callback);
        this.callback = callback;
        Payload payload = new Payload();
        payload.add(Constants.Keys.Companion.getMobileNo(), mobileNo);
        setPayload(payload);
    }

    @Override
    public void onResponse(Call<LogoutResponseDTO> call, Response<LogoutResponseDTO> response) {
        // A 2xx status forwards the body unchecked, and any other status becomes the generic
        // error.
        if (response.isSuccessful()){
            this.callback.onSuccess(response.body());
        }else {
            this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
        }
    }

    @Override
    public void onFailure(Call<LogoutResponseDTO> call, Throwable t) {
        // The throwable is dropped without logging, so a network failure and any other error look
        // the same to the caller.
        this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
    }

    public void executeTask() {
        if (isUseDummyResponse()) {
            JSONObject jsonObject = FileHelper.getAssetFileJson(getDummyResponseFile());
            LogoutResponseDTO logoutResponseDTO = new Gson().fromJson(jsonObject.toString(), LogoutResponseDTO.class);
            this.callback.onSuccess(logoutResponseDTO);
        }else {
            // Exceptions while creating or enqueueing the call go straight to onError and bypass
            // onFailure.
            try {
                Call<LogoutResponseDTO>
                        response = this.getApiInterface().logOut(getRequest());
                response.enqueue(this);
            } catch (Exception e) {
                this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
            }
        }
    }

    @Override
    public String getDummyResponseFile() {
        return "json/save_txn_id.json";
    }

    @Override
    public boolean isUseDummyResponse() {
        return false;
    }
}
