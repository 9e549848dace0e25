/*
 * Gives Retrofit a call adapter for service methods declared as LiveData<HttpResponse<X>>. It
 * declines every other return type so that other registered factories can try it.
 */
package libs.network.callAdapter.liveData

import android.arch.lifecycle.LiveData

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import libs.network.response.HttpResponse
import libs.network.utils.ErrorParserUtil

import retrofit2.CallAdapter
import retrofit2.Retrofit

class LiveDataCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = CallAdapter.Factory.getRawType(returnType)
        // Returning null passes the method on to the next registered factory.
        if (rawType != LiveData::class.java) {
            return null
        }
        if (returnType !is ParameterizedType) {
            throw IllegalStateException("Response must be parametrized"
                    + " as LiveData<HttpResponse>")
        }
        // For LiveData<HttpResponse<User>> this yields HttpResponse<User>. LiveData<String> yields
        // String and is declined below, while a bare LiveData or an HttpResponse without its type
        // argument throws.
        val responseType = CallAdapter.Factory.getParameterUpperBound(0, returnType)
        if (CallAdapter.Factory.getRawType(responseType) != HttpResponse::class.java) {

            return null
        }
        if (responseType !is ParameterizedType) {
            throw IllegalStateException("Response must be parametrized"
                    + " as LiveData<HttpResponse>")
        }
        // The error parser is chosen from the service method's annotations.
        return LiveDataResponseCallAdapter<Any?>(responseType, ErrorParserUtil.getErrorParser(annotations))
    }
}
