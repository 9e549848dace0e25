/*
 * Registers a new user from a RequestRegister model and passes the RegisterResponseDTO to an
 * IViewCallback. The constructor copies eight fields of the model into a Payload under Constants
 * keys. executeTask either parses a bundled asset or enqueues register with this object as the
 * Callback, so the reply arrives later through onResponse or onFailure. Every error path reports
 * one localized message with code 0 and a null third argument.
 */
package com.tutorial.myrobot.network.task.login;

import android.util.Log;

import com.google.gson.Gson;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;
import com.tutorial.myrobot.data.model.RequestRegister;
import com.tutorial.myrobot.data.model.login.RegisterResponseDTO;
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

public class RegisterTask extends BaseTask implements Callback<RegisterResponseDTO>{

    private IViewCallback callback;

    /**
     * model must not be null, because each of its getters is called here. The values are added
     * without any check for empty fields.
     */
    public RegisterTask(IViewCallback<?> callback, RequestRegister model) {
        super(callback);
        this.callback = callback;
        Payload payload = new Payload();
        payload.add(Constants.Keys.Companion.getUserType(), model.getUserType());
        payload.add(Constants.Keys.Companion.getUserName(), model.getUserName());
        payload.add(Constants.Keys.Companion.getMobileNo(), model.getMobileNo());
        payload.add(Constants.Keys.Companion.getEmailId(), model.getEmailId());
        payload.add(Constants.Keys.Companion.getReferalCode(), model.getRefralCode());
        payload.add(Constants.Keys.Companion.getCity(), model.getCity());
        payload.add(Constants.Keys.Companion.getSchoolName(), model.getSchoolName());
        payload.add(Constants.Keys.Companion.getPaymentStatus(), model.getPaymentStatus());
        setPayload(payload);
    }
    @Override
    public void onResponse(Call<RegisterResponseDTO> call, Response<RegisterResponseDTO> response) {
        // A 2xx status forwards the body unchecked, and other statuses become the generic error.
        if (response.isSuccessful()){
            this.callback.onSuccess(response.body());
        }else {
            this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
        }
    }

    @Override
    public void onFailure(Call<RegisterResponseDTO> call, Throwable t) {
        // The log tag is SubjectTask's class name, so these entries appear under that tag in
        // logcat.
        Log.d(SubjectTask.class.getSimpleName(), t.toString());
        this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
    }

    public void executeTask() {
        if (isUseDummyResponse()) {
            JSONObject jsonObject = FileHelper.getAssetFileJson(getDummyResponseFile());
            RegisterResponseDTO registerResponseDTO= new Gson().fromJson(jsonObject.toString(), RegisterResponseDTO.class);
            this.callback.onSuccess(registerResponseDTO);
        }else {
            // Exceptions while creating or enqueueing the call go straight to onError and bypass
            // onFailure.
            try {
                Call<RegisterResponseDTO>
                        response = this.getApiInterface().register(getRequest());
                response.enqueue(this);
            } catch (Exception e) {
                this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
            }
        }
    }

    @Override
    public String getDummyResponseFile() {
        return "json/register.json";
    }

    @Override
    public boolean isUseDummyResponse() {
        // Returning false keeps the task on the network path, so json/register.json is not read.
        return false;
    }
}
