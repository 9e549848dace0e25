package libs.network.callAdapter.rxjava

import io.reactivex.Observable
import io.reactivex.Scheduler
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import libs.network.response.HttpResponse
import libs.network.utils.ErrorParserUtil
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Serves service methods that return Observable<HttpResponse<T>>: the body is converted as T, and
 * every call, failed or not, is emitted as one HttpResponse.
 */
class RxJava2CallAdapterFactory private constructor(private val scheduler: Scheduler) : CallAdapter.Factory() {

    companion object {
        /**
         * The calls run on the scheduler.
         */
        fun createWithScheduler(scheduler: Scheduler): RxJava2CallAdapterFactory {
            return RxJava2CallAdapterFactory(scheduler)
        }
    }

    /**
     * Returns null for anything but Observable<HttpResponse<...>> so other factories can try. A
     * raw Observable or raw HttpResponse throws instead.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (CallAdapter.Factory.getRawType(returnType) != Observable::class.java) {
            return null
        }
        if (returnType !is ParameterizedType) {
            throw IllegalStateException("Response must be parametrized as Observable<HttpResponse>")
        }
        val responseType = CallAdapter.Factory.getParameterUpperBound(0, returnType)
        if (CallAdapter.Factory.getRawType(responseType) != HttpResponse::class.java) {
            return null
        }
        if (responseType !is ParameterizedType) {
            throw IllegalStateException("Response must be parametrized as Observable<HttpResponse>")
        }
        val bodyType = CallAdapter.Factory.getParameterUpperBound(0, responseType)
        return RxJava2CallAdapter<Any?>(bodyType, scheduler, ErrorParserUtil.getErrorParser(annotations))
    }
}
