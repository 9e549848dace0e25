package libs.network.response

object ResponseConfig {
    /**
     * The key of the response envelope that holds the payload (see data.ResultResponse.result).
     */
    const val RESPONSE_KEY_DATA = "result"

    /**
     * Error codes a HttpResponseStatus carries when the server gave none.
     */
    enum class ResponseError(val code: Int) {
        NONE(0),
        /**
         * The call failed without a usable code: no connection, a transport error, or a body that
         * could not be read.
         */
        UNKNOWN(-1)
    }
}
