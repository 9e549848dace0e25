/*
 * Stands in for the network when dummy responses are on. Instead of sending the request, it reads
 * a JSON asset and wraps it in a made-up 200 OK reply; otherwise the request passes on unchanged.
 */
package libs.network.interceptor

import libs.utils.FileHelper
import libs.utils.StringUtils
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

class DummyJSONInterceptor(
    private val useDummyResponse: Boolean,
    private val filePath: String?
) : Interceptor {
    private val mContentType = "application/json"
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        // Both conditions must hold, so a null or empty path falls through to the real call.
        return if (useDummyResponse && !StringUtils.isEmptyOrNull(filePath)) {
            // The !! turns a null asset lookup into a NullPointerException.
            val sJson: JSONObject = FileHelper.getAssetFileJson(filePath)!!
            Response.Builder()
                .code(200)
                .message("OK")
                .request(chain.request())
                .protocol(Protocol.HTTP_1_0)
                .body(
                    ResponseBody.create(
                        MediaType.parse(mContentType),
                        sJson.toString().toByteArray()
                    )
                )
                .addHeader("content-type", mContentType)
                .build()
        } else chain.proceed(chain.request())
    }
}
