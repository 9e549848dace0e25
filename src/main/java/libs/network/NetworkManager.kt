/*
 * Builds Retrofit service proxies whose OkHttp clients share one disk cache and one common client,
 * and lets callers evict entries from that cache. getInstance rebuilds the common client with the
 * server-setting and Chuck interceptors, then returns the single instance. createRequest derives a
 * client per request from it, adding timeouts, headers, error handling and dummy-response
 * interceptors. It wraps that client in a Retrofit with RxJava and LiveData call adapters and JSON
 * and Gson converters. invalidate and clearAllCache work on the same cache object that these
 * clients write to.
 */
package libs.network

import android.util.Log

import com.google.gson.Gson
import com.network.interceptor.ErrorResponseInterceptor
import com.readystatesoftware.chuck.ChuckInterceptor
import com.tutorial.myrobot.global.App

import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.util.concurrent.TimeUnit

import libs.network.callAdapter.liveData.LiveDataCallAdapterFactory
import libs.network.callAdapter.rxjava.RxJava2CallAdapterFactory
import libs.network.concurrency.ExecutorUtils
import libs.network.converter.JSONConverterFactory
import libs.network.interceptor.DummyJSONInterceptor
import libs.network.interceptor.HeaderInterceptor
import libs.network.interceptor.ServerSettingInterceptor
import libs.network.model.NetworkRequest

import okhttp3.Cache
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Manages All Network Request.
 *
 */
class NetworkManager private constructor() {

    private val gson: Gson = Gson()

    companion object {
        // Created eagerly, but it can only be reached through getInstance, which assigns
        // commonClient first.
        private val networkManager = NetworkManager()
        private var commonClient: OkHttpClient? = null
        // 5 * 1024 * 1024 = 5,242,880 bytes, the maximum size of the cache kept in the app's cache
        // directory.
        private val cacheSize = 5 * 1024 * 1024; // 5 MiB
        private val cache = Cache(App.context.cacheDir, cacheSize.toLong())


        fun getInstance(): NetworkManager {
            // A new common client replaces the previous one on every call, so requests created
            // afterwards derive from the newest client.
            commonClient = OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(ServerSettingInterceptor())
                .addInterceptor(ChuckInterceptor(App.context)).build()
            return networkManager
        }
    }

    /**
     * prepairing configuration for create request and return custom request
     * @param requestBuilder NetworkRequest object
     * @param serviceClass Generic type class
     * @param <T> Object of Generic Type Class
     * @return Generic Type Class
     */
    fun <T> createRequest(serviceClass: Class<T>, requestBuilder: NetworkRequest): T {
        // Built per call, so one NetworkRequest's timeouts and headers never reach another
        // service.
        val client = customizRequest(requestBuilder)
        // Factories are tried in order: the RxJava adapter gets its turn before LiveData, and
        // JSONConverterFactory claims JSONObject and JSONArray bodies before Gson sees them.
        return Retrofit.Builder().baseUrl(requestBuilder.getbaseUrl()).client(client)
            .addCallAdapterFactory(
                RxJava2CallAdapterFactory
                    .createWithScheduler(Schedulers.from(ExecutorUtils.homeThreadPool))
            )
            .addCallAdapterFactory(LiveDataCallAdapterFactory())
            .addConverterFactory(JSONConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build().create<T>(serviceClass)
    }


    fun invalidate(url: String) {
        try {
            // Calling remove on the Cache.urls iterator evicts that entry from the disk cache.
            val i = cache.urls()
            while (i.hasNext()) {
                val urlString = i.next()
                // This is an exact string match, so a URL that differs only by a trailing slash or
                // query order stays cached.
                if (urlString == url) {
                    i.remove()
                }
            }
        } catch (e: IOException) {
        }

    }

    fun clearAllCache() {
        // An IOException ends the sweep quietly and leaves the entries not yet reached in place.
        try {
            val i = cache.urls()
            while (i.hasNext()) {
                i.next()
                i.remove()
            }
        } catch (e: IOException) {
        }

    }

    /**
     * Preparing configuration for generate request.
     * And customize basic level configuration
     *
     * @param requestBuilder NetworkRequest  class object
     * @return Return customize request object.
     */
    private fun customizRequest(requestBuilder: NetworkRequest): OkHttpClient {
        // The !! relies on getInstance having already run. newBuilder keeps the shared cache and
        // both common interceptors.
        val builder = commonClient!!.newBuilder()
        // A value of zero or less keeps the common client's timeouts; for example, 30 sets
        // connect, read and write each to 30 seconds.
        if (requestBuilder.timeOut > 0) {
            builder.connectTimeout(requestBuilder.timeOut.toLong(), TimeUnit.SECONDS)
            builder.readTimeout(requestBuilder.timeOut.toLong(), TimeUnit.SECONDS)
            builder.writeTimeout(requestBuilder.timeOut.toLong(), TimeUnit.SECONDS)
        }
        // The headers are copied into a fresh map. If reading headerMap throws, the request goes
        // ahead with no custom headers.
        val headerMap = HashMap<String, String>()
        try {
            val headerHashMap = requestBuilder.headerMap
            if (headerHashMap != null) {
                headerMap.putAll(headerHashMap)
            }
        } catch (e: Exception) {
            Log.e("", e.message)
        }

        // Add custom headers
        builder.addInterceptor(HeaderInterceptor(headerMap))
        // Error Handler
        builder.addInterceptor(ErrorResponseInterceptor())
        // Get Dummy Response
        builder.addInterceptor(DummyJSONInterceptor(requestBuilder.isDummyResponse, requestBuilder.dummyResponsePath))
        // These interceptors run after the two common ones, in the order added here, so
        // DummyJSONInterceptor is the last application interceptor before the network.
        return builder.build()
    }

}
