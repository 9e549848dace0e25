package libs.network.utils

import libs.network.response.HttpResponseStatus

interface IErrorParser {
    /**
     * The status of a call that failed with the throwable: a transport error, or a
     * retrofit2.HttpException for a non-2xx response (see ErrorParserUtil.getResponseStatus).
     */
    fun parseFailure(throwable: Throwable): HttpResponseStatus?
}
