package libs.network.utils

/**
 * A call that ended with a failed HttpResponseStatus: code is its error code and codeString its
 * error message, "" when the response gave none.
 */
class HttpNetworkException(val code: Int, codeString: String?) : Exception(codeString) {
    val codeString: String = codeString ?: ""
}
