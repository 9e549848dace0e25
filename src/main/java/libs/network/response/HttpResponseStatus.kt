/*
 * Describes the outcome of a call, plus the JSON key names under which two reply formats carry
 * their status fields.
 */
package libs.network.response

class HttpResponseStatus {
  var status: String? = null
  var errorMessage: String? = null
  var responseCode = 0
  var errorCode : Int = 0
   /**
    * Defaults to true, so a status whose flag is never set reads as a success.
    */
   var isSuccess: Boolean = true

    interface Keys {
        companion object {
            val status = "status"
            val errorMessage = "errorMessage"
            val errorMsg = "errorMsg"
            val messageDescription = "messageDescription"
            val errorCode = "errorCode"
        }
    }

    interface KeysMoney {
        companion object {
            val errorCode = "errorCode"
            val responseDescription = "description"
            val responseCodeRest = "code"
            val meta = "meta"
            val status = "status"
        }
    }
}
