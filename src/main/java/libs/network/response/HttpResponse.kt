/*
 * Wraps a call outcome as optional data plus a status. A thrown failure or an unsuccessful reply
 * is turned into a status by an error parser, while a successful reply stores its body.
 */
package libs.network.response

import libs.network.utils.DefaultErrorParser
import libs.network.utils.ErrorParserUtil
import libs.network.utils.IErrorParser
import retrofit2.Response

class HttpResponse<D> {
    var status: HttpResponseStatus? = null
    var data: D? = null

    @JvmOverloads
    constructor(throwable: Throwable, errorParser: IErrorParser = DefaultErrorParser()) {
        status = errorParser.parseFailure(throwable)
    }

    constructor(response: Response<D>, parser: IErrorParser) {
        if (response.isSuccessful) {
            data = response.body()
           // A fresh status is built here rather than parsed, so a success never consults the
           // parser.
           status = HttpResponseStatus()
            status?.isSuccess=true
            status?.errorCode = ResponseConfig.ResponseError.NONE.code
        } else {
            status = ErrorParserUtil.getResponseStatus(response, parser)
        }
    }
}
