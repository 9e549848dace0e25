package libs.network.converter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.ResponseBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Converter
import retrofit2.Retrofit

class JSONConverterFactory private constructor() : Converter.Factory() {

    companion object {
        fun create(): JSONConverterFactory {
            return JSONConverterFactory()
        }
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        var itemType = type
        // Unwraps the innermost first type argument. For example, HttpResponse<List<JSONObject>>
        // becomes JSONObject.
        while (itemType is ParameterizedType) {
            itemType = getParameterUpperBound(0, itemType)
        }
        if (itemType == JSONObject::class.java) {
            return JSONResponseBodyConverters.JSONObjectResponseBodyConverter.INSTANCE
        }
        // Any other type returns null, so converters registered later, such as Gson, handle it.
        return if (itemType == JSONArray::class.java) {
            JSONResponseBodyConverters.JSONArrayResponseBodyConverter.INSTANCE
        } else null
    }
}
