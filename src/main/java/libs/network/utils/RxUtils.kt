package libs.network.utils

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import libs.network.response.HttpResponse

object RxUtils {

    /**
     * Fails the stream with an HttpNetworkException when the response's status is not a success,
     * and delivers on the Android main thread.
     */
    fun <T> compose(): ObservableTransformer<HttpResponse<T>, HttpResponse<T>> {
        return ObservableTransformer { upstream ->
            upstream.map { response ->
                val status = response.status
                if (status != null && !status.isSuccess) {
                    throw HttpNetworkException(status.errorCode, status.errorMessage)
                }
                response
            }.observeOn(AndroidSchedulers.mainThread())
        }
    }
}
