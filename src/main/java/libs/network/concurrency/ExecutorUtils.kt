package libs.network.concurrency

import java.util.concurrent.Executor
import java.util.concurrent.Executors

object ExecutorUtils {
    /**
     * Runs the blocking network calls (see NetworkManager); threads idle for a minute end.
     */
    val homeThreadPool: Executor = Executors.newCachedThreadPool()
}
