package libs.network.interceptor

import okhttp3.HttpUrl
import okhttp3.Interceptor

/**
 * Sends every request to the server named by the system property "myrobot.server"
 * (e.g. "http://127.0.0.1:8080"), keeping the original host as the first path segment:
 * https://HOST/api/x becomes http://127.0.0.1:8080/HOST/api/x. Unset (as on a phone), requests
 * go where the code says.
 */
class ServerSettingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        val server = System.getProperty("myrobot.server")?.let { HttpUrl.parse(it) }
            ?: return chain.proceed(request)
        val url = request.url()
        val target = server.newBuilder().addPathSegment(url.host())
            .addEncodedPathSegments(url.encodedPath().removePrefix("/")).encodedQuery(url.encodedQuery()).build()
        return chain.proceed(request.newBuilder().url(target).build())
    }
}
