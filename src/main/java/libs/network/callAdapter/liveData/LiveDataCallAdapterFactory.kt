package libs.network.callAdapter.liveData

import android.arch.lifecycle.LiveData

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import libs.network.response.HttpResponse
import libs.network.utils.ErrorParserUtil

import retrofit2.CallAdapter
import retrofit2.Retrofit

class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    /**
     * Returns null for anything but LiveData<HttpResponse<...>> so other factories can try. A raw
     * LiveData or raw HttpResponse throws instead.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        var type = returnType
        val rawType = CallAdapter.Factory.getRawType(returnType)
        if (rawType != LiveData::class.java) {
            return null
        }
        if (type !is ParameterizedType) {
            throw IllegalStateException("Response must be parametrized"
                    + " as LiveData<HttpResponse>")
        }
        val responseType = CallAdapter.Factory.getParameterUpperBound(0, type)
        if (CallAdapter.Factory.getRawType(responseType) != HttpResponse::class.java) {

            // For example, LiveData<String> is declined here, not rejected.
            return null
        }
        if (responseType !is ParameterizedType) {
            throw IllegalStateException("Response must be parametrized"
                    + " as LiveData<HttpResponse>")
        }
        type = responseType
        // The adapter receives the full HttpResponse<...> type and an error parser chosen from the
        // method annotations.
        val error = ErrorParserUtil.getErrorParser(annotations)
        return LiveDataResponseCallAdapter<Any?>(type, error)
    }
}
