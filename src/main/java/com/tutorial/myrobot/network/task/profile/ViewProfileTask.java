/*
 * Fetches a user's profile by mobile number and passes the ProfileResponseDTO, or a generic error,
 * to an IViewCallback. The constructor builds a Payload with a single field. executeTask either
 * enqueues the Retrofit viewProfile call with this task as the callback, or parses a bundled JSON
 * asset synchronously when isUseDummyResponse is true. Here isUseDummyResponse returns false, so
 * the network path is the one taken.
 */
package com.tutorial.myrobot.network.task.profile;

import android.util.Log;

import com.google.gson.Gson;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;
import com.tutorial.myrobot.data.model.login.LoginResponseDTO;
import com.tutorial.myrobot.data.model.profile.ProfileResponseDTO;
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

public class ViewProfileTask extends BaseTask implements retrofit2.Callback<ProfileResponseDTO> {

    private IViewCallback callback;

    public ViewProfileTask(IViewCallback<?> _callback, String mobileNo) {
        super(_callback);
        this.callback = _callback;

        Payload request = new Payload();
        // The mobile number is the only key sent with this request.
        request.add(Constants.Keys.Companion.getMobileNo(), mobileNo);
        setPayload(request);
    }

    @Override
    public void onResponse(Call<ProfileResponseDTO> call, Response<ProfileResponseDTO> response) {
        if (response.isSuccessful()) {
            callback.onSuccess(response.body());
        } else {
            // Non-2xx replies reach onResponse, not onFailure, so both methods have to report
            // errors.
            callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
        }
    }

    @Override
    public void onFailure(Call<ProfileResponseDTO> call, Throwable t) {
        Log.d(SubjectTask.class.getSimpleName(), t.toString());
        callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
    }

    public void executeTask() {
        if (isUseDummyResponse()) {
            JSONObject json = FileHelper.getAssetFileJson(getDummyResponseFile());
            // In dummy mode the asset is mapped to LoginResponseDTO, so onSuccess receives a
            // different type than on the network path.
            LoginResponseDTO response = new Gson().fromJson(json.toString(), LoginResponseDTO.class);
            callback.onSuccess(response);
        } else {
            try {
                // The call is asynchronous; only exceptions thrown synchronously while building or
                // enqueueing it are caught here.
                getApiInterface().viewProfile(getRequest()).enqueue(this);
            } catch (Exception e) {
                callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
            }
        }
    }

    @Override
    public String getDummyResponseFile() {
        return "json/login.json"; // if we have a dummy response file
    }

    @Override
    public boolean isUseDummyResponse() {
        return false;
    }
}
