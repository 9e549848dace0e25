/*
 * Abstracts a reply as an optional typed body, a status code and headers.
 */
package libs.network.response

interface Response<T> {
    fun getResponse(): T?
    val statusCode: Int
    val headers: Map<String, String?>?
}
