package libs.network.callAdapter.rxjava

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.exceptions.Exceptions
import java.lang.reflect.Type
import libs.network.response.HttpResponse
import libs.network.utils.IErrorParser
import retrofit2.Call
import retrofit2.CallAdapter

/**
 * Each subscription runs the call once on the scheduler and emits its HttpResponse: the response
 * of any HTTP status, or the failure read by the error parser. Disposing cancels the call.
 */
class RxJava2CallAdapter<R>(
    private val responseType: Type,
    private val scheduler: Scheduler,
    private val errorParser: IErrorParser
) : CallAdapter<R, Observable<HttpResponse<R>>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): Observable<HttpResponse<R>> {
        return Observable.create<HttpResponse<R>> { emitter ->
            val thisCall = call.clone()
            emitter.setCancellable { thisCall.cancel() }
            val httpResponse = try {
                HttpResponse(thisCall.execute(), errorParser)
            } catch (t: Throwable) {
                Exceptions.throwIfFatal(t)
                HttpResponse<R>(t, errorParser)
            }
            if (!emitter.isDisposed) {
                emitter.onNext(httpResponse)
                emitter.onComplete()
            }
        }.subscribeOn(scheduler)
    }
}
