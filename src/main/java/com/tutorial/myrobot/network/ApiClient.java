package com.tutorial.myrobot.network;

import com.tutorial.myrobot.data.contants.Constants;

import libs.network.interceptor.ServerSettingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance behind every network/task: base URL Constants.Values.BASE_URL, bodies
 * parsed by Gson. Its client sends each request through ServerSettingInterceptor.
 */
public class ApiClient {

    private static Retrofit retrofit = null;

    /**
     * Built on the first call and shared afterwards.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new ServerSettingInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.Values.Companion.getBASE_URL())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
