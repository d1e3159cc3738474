package tv.arte.plus7

import android.os.Handler
import android.os.Looper

import java.util.concurrent.Executor

/**
 * Runs the given commands on the main looper
 */
class MainThread : Executor {

    /**
     * This always posts, so even a caller already on the main thread runs later, never inline.
     */
    override fun execute(command: Runnable) {
        mainHandler.post(command)
    }
    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
