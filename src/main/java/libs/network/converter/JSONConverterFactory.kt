/*
 * Lets service methods receive raw org.json values. It peels HttpResponse layers from the declared
 * type, gives JSONObject and JSONArray bodies the shared converters, and declines every other type
 * so Gson can handle it.
 */
package libs.network.converter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import libs.network.response.HttpResponse
import retrofit2.Converter
import retrofit2.Retrofit

class JSONConverterFactory private constructor() : Converter.Factory() {

    companion object {
        /**
         * Each call returns a new factory; the factory keeps no state.
         */
        fun create(): JSONConverterFactory {
            return JSONConverterFactory()
        }
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        var itemType = type
        // Unwraps HttpResponse wrappers only. For example, HttpResponse<JSONObject> becomes JSONObject,
        // while List<JSONObject> stays a list and is left to the converters registered later.
        while (itemType is ParameterizedType && getRawType(itemType) == HttpResponse::class.java) {
            // The loop lets nested wrappers reach the inner type too, so
            // HttpResponse<HttpResponse<JSONArray>> resolves to JSONArray.
            itemType = getParameterUpperBound(0, itemType)
        }
        if (itemType == JSONObject::class.java) {
            return JSONResponseBodyConverters.JSONObjectResponseBodyConverter.INSTANCE
        }
        return if (itemType == JSONArray::class.java) {
            JSONResponseBodyConverters.JSONArrayResponseBodyConverter.INSTANCE
        } else null
    }
}
