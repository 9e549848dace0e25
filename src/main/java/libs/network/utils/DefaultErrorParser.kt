/*
 * Builds the HttpResponseStatus for a failed call in two steps: parseFailure fills defaults from
 * the throwable, then readErrorBody overwrites them with what the JSON error body holds, so a
 * field the body lacks keeps its default.
 */
package libs.network.utils

import libs.network.response.HttpResponseStatus
import libs.network.response.ResponseConfig
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException

/**
 * Reads a failed call. A non-2xx response gives its HTTP code and, from a JSON error body, the
 * fields named in HttpResponseStatus.Keys, or in KeysMoney when the body has a "meta" object.
 * Other failures give ResponseError.UNKNOWN; only a NoConnectivityException brings a message.
 */
class DefaultErrorParser : IErrorParser {

    override fun parseFailure(throwable: Throwable): HttpResponseStatus? {
        val status = HttpResponseStatus()
        status.isSuccess = false
        // Stays UNKNOWN unless an HttpException or its body gives a code.
        status.errorCode = ResponseConfig.ResponseError.UNKNOWN.code
        if (throwable is NoConnectivityException) {
            status.errorMessage = throwable.message
        }
        if (throwable is HttpException) {
            status.responseCode = throwable.code()
            status.errorCode = throwable.code()
            readErrorBody(throwable.response()?.errorBody(), status)
        }
        return status
    }

    private fun readErrorBody(body: ResponseBody?, status: HttpResponseStatus) {
        // string() consumes the body, so it is read only here; a null body, an unreadable one or
        // non-JSON such as an HTML page keeps the defaults.
        val json = try {
            JSONObject(body?.string() ?: return)
        } catch (e: JSONException) {
            return
        } catch (e: IOException) {
            return
        }
        val meta = json.optJSONObject(HttpResponseStatus.KeysMoney.meta)
        if (meta != null) {
            status.status = meta.optString(HttpResponseStatus.KeysMoney.status, null)
            status.errorMessage = meta.optString(HttpResponseStatus.KeysMoney.responseDescription, null)
            // The optInt fallbacks keep earlier values: a 404 whose meta has no code key keeps
            // 404.
            status.responseCode = meta.optInt(HttpResponseStatus.KeysMoney.responseCodeRest, status.responseCode)
            status.errorCode = meta.optInt(HttpResponseStatus.KeysMoney.errorCode, status.errorCode)
        } else {
            status.status = json.optString(HttpResponseStatus.Keys.status, null)
            // Takes the first non-empty of the three keys; optString gives "" for a missing key,
            // so if all are empty the message is null.
            status.errorMessage = listOf(HttpResponseStatus.Keys.errorMessage, HttpResponseStatus.Keys.errorMsg,
                    HttpResponseStatus.Keys.messageDescription)
                    .map { json.optString(it) }.firstOrNull { it.isNotEmpty() }
            status.errorCode = json.optInt(HttpResponseStatus.Keys.errorCode, status.errorCode)
        }
    }
}
