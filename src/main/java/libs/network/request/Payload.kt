/*
 * Extends JSONObject with chainable helpers that build request parameters and convert them to
 * Bundles and string maps. Each addAll variant goes through add, so every insert follows the same
 * overwrite and error rules.
 */
package libs.network.request

import android.os.Bundle
import android.util.Log
import org.json.JSONException
import org.json.JSONObject

class Payload : JSONObject {
    constructor() : super()
    constructor(json: String) : super(json)


    /**
     * Overwrites any earlier value under the same key. A JSONException from put is swallowed,
     * which leaves the key unset, and the payload is returned either way.
     */
    fun add(key: String, value: Any): Payload {
        try {
            super.put(key, value)
        } catch (e: JSONException) {
        }
        return this
    }

    fun addAll(params: HashMap<String, String>): Payload {
        for (entry in params.entries) {
            add(entry.key, entry.value)
        }
        return this
    }

    fun addAll(params: Bundle): Payload {
        for (key in params.keySet()) {
            // Values are stored as their toString() text; a null value in the Bundle throws at the
            // !!.
            add(key, params[key]!!.toString())
        }
        return this
    }

    fun addAll(jsonObject: JSONObject?): Payload {
        if (jsonObject != null) {
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                try {
                    // Values keep their original JSON type rather than being turned into strings.
                    val value = jsonObject[key]
                    add(key, value)
                } catch (e: Exception) {
                    Log.e(TAG, "JSONException", e)
                }
            }
        }
        return this
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        val iterator = keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            try {
                // getString turns non-string values into text; keys that fail are logged and left
                // out.
                bundle.putString(key, getString(key))
            } catch (e: JSONException) {
                Log.e(TAG, "JSONException", e)
            }
        }
        return bundle
    }

    fun toMap(): HashMap<String, String> {
        val map = HashMap<String, String>()
        val iterator = keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            try {
                map[key] = getString(key)
            } catch (e: JSONException) {
                Log.e(TAG, "JSONException", e)
            }
        }
        return map
    }

    companion object {
        private val TAG = Payload::class.java.simpleName
        fun getJsonString(payload: Payload?): String {
            // An empty payload gives an empty string rather than "{}".
            return if (payload == null || payload.length() == 0) "" else payload.toString()
        }
    }
}
