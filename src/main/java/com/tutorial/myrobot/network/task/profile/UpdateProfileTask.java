/*
 * Posts a user's profile fields to the profile-update endpoint and forwards the parsed
 * ProfileResponseDTO, or a generic error, to the view callback. The constructor copies eight
 * fields from a RequestRegister into a Payload held by the base task. executeTask sends
 * getRequest() through Retrofit with this task as the callback, so the reply comes back
 * asynchronously to onResponse or onFailure. A dummy branch can instead parse a bundled JSON asset
 * and call onSuccess synchronously, but isUseDummyResponse returns false. Transport failures and
 * non-successful HTTP statuses both end in the same message with code 0.
 */
package com.tutorial.myrobot.network.task.profile;

import android.util.Log;

import com.google.gson.Gson;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;
import com.tutorial.myrobot.data.model.RequestRegister;
import com.tutorial.myrobot.data.model.login.RegisterResponseDTO;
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

public class UpdateProfileTask extends BaseTask implements retrofit2.Callback<ProfileResponseDTO> {

    private IViewCallback callback;

    public UpdateProfileTask(IViewCallback<?> _callback, RequestRegister register) {
        super(_callback);
        this.callback = _callback;

        // The values go in exactly as the RequestRegister getters return them. setPayload must run
        // before executeTask, because executeTask reads the payload back through getRequest.
        Payload request = new Payload();
        request.add(Constants.Keys.Companion.getUserType(), register.getUserType());
        request.add(Constants.Keys.Companion.getUserName(), register.getUserName());
        request.add(Constants.Keys.Companion.getMobileNo(), register.getMobileNo());
        request.add(Constants.Keys.Companion.getEmailId(), register.getEmailId());
        request.add(Constants.Keys.Companion.getReferalCode(), register.getRefralCode());
        request.add(Constants.Keys.Companion.getCity(), register.getCity());
        request.add(Constants.Keys.Companion.getSchoolName(), register.getSchoolName());
        request.add(Constants.Keys.Companion.getPaymentStatus(), register.getPaymentStatus());
        setPayload(request);
    }

    @Override
    public void onResponse(Call<ProfileResponseDTO> call, Response<ProfileResponseDTO> response) {
        // isSuccessful covers 2xx statuses only; the body is forwarded without further checks.
        if (response.isSuccessful()) {
            callback.onSuccess(response.body());
        } else {
            callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
        }
    }

    @Override
    public void onFailure(Call<ProfileResponseDTO> call, Throwable t) {
        // The throwable is only logged at debug level; the view gets the fixed message, not the
        // cause.
        Log.d(SubjectTask.class.getSimpleName(), t.toString());
        callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
    }

    public void executeTask() {
        if (isUseDummyResponse()) {
            JSONObject json = FileHelper.getAssetFileJson(getDummyResponseFile());
            // In this mode the asset is mapped to RegisterResponseDTO, so onSuccess receives that
            // type instead of the ProfileResponseDTO delivered on the network path.
            RegisterResponseDTO response = new Gson().fromJson(json.toString(), RegisterResponseDTO.class);
            callback.onSuccess(response);
        } else {
            try {
                // Exceptions thrown synchronously while creating or enqueueing the call become the
                // generic error; the real result arrives later.
                getApiInterface().updateProfile(getRequest()).enqueue(this);
            } catch (Exception e) {
                callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
            }
        }
    }

    @Override
    public String getDummyResponseFile() {
        return "json/register.json"; // if we have a dummy response file
    }

    @Override
    public boolean isUseDummyResponse() {
        return false;
    }
}
