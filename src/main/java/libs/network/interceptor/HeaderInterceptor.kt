/*
 * Adds a fixed set of headers to every outgoing request before passing it down the chain.
 */
package libs.network.interceptor

import okhttp3.Interceptor
import okhttp3.RequestBody
import okio.Buffer
import java.io.IOException

class HeaderInterceptor(
    map: MutableMap<String, String>?
) : Interceptor {

    private var headerMap: MutableMap<String, String?> = HashMap()

    init {
        if (map != null && map.isNotEmpty()) {
            // The map is copied, so later changes to the caller's map do not reach this
            // interceptor.
            headerMap = HashMap<String, String?>(map)
        }
    }

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val requestBuilder = chain.request().newBuilder()
        for ((key, value) in headerMap) {
            // header() replaces any header of the same name already on the request.
            if (value != null) requestBuilder.header(key, value)
        }
        return chain.proceed(requestBuilder.build())
    }

    /**
     * Writes the body into an in-memory buffer and reads it back as UTF-8; a null body or an
     * IOException yields an empty string.
     */
    fun bodyToString(request: RequestBody?): String {
        return try {
            val buffer = Buffer()
            if (request != null) request.writeTo(buffer) else return ""
            buffer.readUtf8()
        } catch (e: IOException) {
            ""
        }
    }
}
