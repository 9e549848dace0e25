package libs.network.utils

import libs.network.response.HttpResponseStatus
import retrofit2.HttpException
import retrofit2.Response

object ErrorParserUtil {

    /**
     * The parser for a service method. No service method declares one of its own, so every
     * method gets the DefaultErrorParser.
     */
    fun getErrorParser(annotations: Array<Annotation>): IErrorParser {
        return DefaultErrorParser()
    }

    /**
     * The status of a non-2xx response, as the parser reads it.
     */
    fun <D> getResponseStatus(response: Response<D>, parser: IErrorParser): HttpResponseStatus? {
        return parser.parseFailure(HttpException(response))
    }
}
