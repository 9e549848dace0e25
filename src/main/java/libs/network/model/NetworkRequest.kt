/*
 * Holds network settings (base URL, two timeouts, dummy-response switch and path, extra headers)
 * that can only be set through the nested Builder. Callers get a Builder from RequestHelper(),
 * chain setters that each return the same builder, then call build(), which copies every builder
 * field into a fresh NetworkRequest.
 */
package libs.network.model

class NetworkRequest {
    /**
     * Kept private with a hand-written getter, so reads go through getbaseUrl().
     */
    private var baseUrl: String? = null
    var timeOut = 30L
        private set
    var readTimeout = 30L
        private set
    var isDummyResponse = false
        private set
    var dummyResponsePath: String? = null
        private set
    var headerMap: MutableMap<String, String>? = null
        private set

    fun getbaseUrl(): String? {
        return baseUrl
    }

    class Builder private constructor() {
        var baseUrl: String? = null
        /**
         * Both timeouts default to 30, matching the NetworkRequest defaults, when their setters
         * are not called.
         */
        var timeout: Long = 30
        var readTimeout: Long = 30
        var isDummyResponse = false
        var dummyResponsePath: String? = null
        var headerMap: MutableMap<String, String>? = null
        fun baseUrl(baseUrl: String): Builder {
            this.baseUrl = baseUrl
            return this
        }

        fun isDummyResponse(isDummyResponse: Boolean): Builder {
            this.isDummyResponse = isDummyResponse
            return this
        }

        fun dummyResponsePath(dummyResponsePath: String): Builder {
            this.dummyResponsePath = dummyResponsePath
            return this
        }

        fun headerMap(headerMap: MutableMap<String, String>): Builder {
            this.headerMap = headerMap
            return this
        }

        fun readTimeout(readTimeout: Long): Builder {
            this.readTimeout = readTimeout
            return this
        }

        fun timeout(connectionTimeout: Long): Builder {
            this.timeout = connectionTimeout
            return this
        }

        fun build(): NetworkRequest {
            val retrofitRequest = NetworkRequest()
            retrofitRequest.baseUrl = baseUrl
            retrofitRequest.timeOut = timeout
            retrofitRequest.isDummyResponse = isDummyResponse
            retrofitRequest.dummyResponsePath = dummyResponsePath
            // The header map is passed by reference, so changing the caller's map after build()
            // also changes the built request.
            retrofitRequest.headerMap = headerMap
            retrofitRequest.readTimeout = readTimeout
            return retrofitRequest
        }

        companion object {
            @JvmStatic
            fun RequestHelper(): Builder {
                return Builder()
            }
        }
    }
}
