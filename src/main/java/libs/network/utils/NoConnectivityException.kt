package libs.network.utils

import java.io.IOException

/**
 * A request that was not sent because the device has no connection. The message is meant for the
 * user.
 */
class NoConnectivityException(message: String) : IOException(message)
