/*
 * Turns response bodies into org.json values, returning null instead of throwing when the body is
 * not valid JSON of the expected shape.
 */
package libs.network.converter

import libs.network.response.ResponseConfig

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Converter

object JSONResponseBodyConverters {
    class JSONObjectResponseBodyConverter : Converter<ResponseBody, JSONObject> {
        override fun convert(value: ResponseBody): JSONObject? {
            try {
                // Only the object under ResponseConfig.RESPONSE_KEY_DATA is returned, so a missing
                // key or a non-object value there gives null; string() reads the whole body.
                return JSONObject(value.string())
                    .optJSONObject(ResponseConfig.RESPONSE_KEY_DATA)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return null
        }

        companion object {
            val INSTANCE = JSONObjectResponseBodyConverter()
        }
    }

    class JSONArrayResponseBodyConverter : Converter<ResponseBody, JSONArray> {
        override fun convert(value: ResponseBody): JSONArray? {
            try {
                // Unlike the object converter, this one parses the whole body as the array and
                // unwraps no data key.
                return JSONArray(value.string())
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return null
        }

        companion object {
            /**
             * This single instance is shared across calls, since the converter keeps no state.
             */
            val INSTANCE = JSONArrayResponseBodyConverter()
        }
    }
}
