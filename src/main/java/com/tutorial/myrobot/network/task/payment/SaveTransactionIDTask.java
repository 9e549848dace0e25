/*
 * Sends a transaction ID and a mobile number to the payment API and reports the outcome to an
 * IViewCallback. The constructor builds the request payload once. executeTask then either answers
 * synchronously from a bundled JSON asset or enqueues an asynchronous Retrofit call with this task
 * as its callback, so onResponse or onFailure later forwards the result. Every error path reports
 * the same localized message with code 0 and a null extra.
 */
package com.tutorial.myrobot.network.task.payment;

import com.google.gson.Gson;
import com.tutorial.myrobot.R;
import com.tutorial.myrobot.data.contants.Constants;
import com.tutorial.myrobot.data.model.payment.SaveTransactionID;
import com.tutorial.myrobot.network.task.BaseTask;

import libs.interfaces.IViewCallback;
import libs.network.request.Payload;
import libs.utils.FileHelper;
import libs.utils.Resource;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveTransactionIDTask extends BaseTask implements retrofit2.Callback<SaveTransactionID> {

    private IViewCallback callback;

    public SaveTransactionIDTask(IViewCallback _callback, String transactionID, String mobileNo) {
        super(_callback);
        this.callback = _callback;

        Payload request = new Payload();
        request.add(Constants.Keys.Companion.getTRANSACTION_ID(), transactionID);
        request.add(Constants.Keys.Companion.getMOBILE_NO(), mobileNo);
        // PAYMENT_FOR is the same fixed value for every instance; only the ID and the mobile
        // number vary.
        request.add(Constants.Keys.Companion.getPAYMENT_FOR(), "AMU_JMI");
        setPayload(request);
    }

    @Override
    public void onResponse(Call<SaveTransactionID> call, Response<SaveTransactionID> response) {
        // Non-2xx statuses arrive here rather than in onFailure; their body is not read, and only
        // the generic error is sent.
        if (response.isSuccessful()) {
            callback.onSuccess(response.body());
        } else {
            callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
        }
    }

    @Override
    public void onFailure(Call<SaveTransactionID> call, Throwable t) {
        callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
    }

    public void executeTask() {
        if (isUseDummyResponse()) {
            JSONObject json = FileHelper.getAssetFileJson(getDummyResponseFile());
            SaveTransactionID response = new Gson().fromJson(json.toString(), SaveTransactionID.class);
            callback.onSuccess(response);
        } else {
            try {
                // enqueue returns at once and the outcome comes later through onResponse or
                // onFailure; anything thrown while building or enqueueing the call is turned into
                // the same error.
                getApiInterface().saveTxnID(getRequest()).enqueue(this);
            } catch (Exception e) {
                callback.onError(Resource.toString(R.string.something_went_wrong_please_try), 0, null);
            }
        }
    }

    @Override
    public String getDummyResponseFile() {
        return "json/save_txn_id.json"; // if we have a dummy response file
    }

    @Override
    public boolean isUseDummyResponse() {
        // Returns false, so executeTask in this class always takes the network branch.
        return false;
    }
}
