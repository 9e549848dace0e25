package libs.network.callAdapter.liveData

import android.arch.lifecycle.LiveData
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicBoolean
import libs.network.response.HttpResponse
import libs.network.utils.IErrorParser
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

/**
 * type is the HttpResponse<R> the service method returns inside LiveData; the body is converted as
 * R. The call is sent once, when the LiveData first becomes active, and its HttpResponse (the
 * response of any HTTP status, or the failure read by the error parser) is posted.
 */
class LiveDataResponseCallAdapter<R>(
    type: Type,
    private val errorParser: IErrorParser
) : CallAdapter<R, LiveData<HttpResponse<R>>> {

    private val responseType: Type = (type as ParameterizedType).actualTypeArguments[0]

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): LiveData<HttpResponse<R>> {
        return object : LiveData<HttpResponse<R>>() {
            private val started = AtomicBoolean(false)

            override fun onActive() {
                super.onActive()
                if (started.compareAndSet(false, true)) {
                    call.enqueue(object : Callback<R> {
                        override fun onResponse(call: Call<R>, response: Response<R>) {
                            postValue(HttpResponse(response, errorParser))
                        }

                        override fun onFailure(call: Call<R>, throwable: Throwable) {
                            postValue(HttpResponse(throwable, errorParser))
                        }
                    })
                }
            }
        }
    }
}
