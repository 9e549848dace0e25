/*
 * Sends a mobile number, password and device id to the login call and passes the LoginResponseDTO
 * to an IViewCallback. The constructor builds the Payload, and executeTask either parses a bundled
 * asset or enqueues login with this object as the Callback. The reply then arrives through
 * onResponse or onFailure. onFailure passes the exception's own message through when the failure
 * is a NoConnectivityException, and uses the generic message otherwise.
 */
package com.tutorial.myrobot.network.task.login;

import com.google.gson.Gson;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;
import com.tutorial.myrobot.data.model.login.LoginResponseDTO;
import com.tutorial.myrobot.network.task.BaseTask;

import libs.interfaces.IViewCallback;
import libs.network.request.Payload;
import libs.network.utils.NoConnectivityException;
import libs.utils.FileHelper;
import libs.utils.Resource;
import libs.utils.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginTask extends BaseTask implements Callback<LoginResponseDTO> {

    private IViewCallback callback;

    public LoginTask(IViewCallback<?> callback, String mobileNo, String password, String deviceId) {
        super(callback);
        // A null or empty deviceId is turned into "" before it goes into the payload, so the
        // register-form key is always sent with a string.
        if (StringUtils.isEmptyOrNull(deviceId)) {
            deviceId = "";
        }
        this.callback = callback;
        Payload payload = new Payload();
        // The mobile number and password are added as given, and only deviceId is normalised
        // above.
        payload.add(Constants.Keys.Companion.getMobileNo(), mobileNo);
        payload.add(Constants.Keys.Companion.getPassword(), password);
        payload.add(Constants.Keys.Companion.getRegisterForm(), deviceId);
        setPayload(payload);
    }

    @Override
    public void onResponse(Call<LoginResponseDTO> call, Response<LoginResponseDTO> response) {
        // A 2xx status forwards the body unchecked. Any other status, such as a 401, yields the
        // generic message with code 0.
        if (response.isSuccessful()) {
            this.callback.onSuccess(response.body());
        } else {
            this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
        }
    }


    @Override
    public void onFailure(Call<LoginResponseDTO> call, Throwable t) {
        // A NoConnectivityException carries its own message, which is shown as is. Any other
        // throwable falls back to the generic string.
        if (t instanceof NoConnectivityException) {
            this.callback.onError(t.getMessage(), 0, null);
        } else {
            this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
        }
    }


    public void executeTask() {
        if (isUseDummyResponse()) {
            JSONObject jsonObject = FileHelper.getAssetFileJson(getDummyResponseFile());
            LoginResponseDTO loginResponseDTO = new Gson().fromJson(jsonObject.toString(), LoginResponseDTO.class);
            this.callback.onSuccess(loginResponseDTO);
        } else {
            // Exceptions while creating or enqueueing the call reach onError directly and never
            // pass through onFailure.
            try {
                Call<LoginResponseDTO> response = this.getApiInterface().login(getRequest());
                response.enqueue(this);
            } catch (Exception e) {
                this.callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
            }
        }
    }

    @Override
    public String getDummyResponseFile() {
        return "json/login.json";
    }

    @Override
    public boolean isUseDummyResponse() {
        return false;
    }
}
