/*
 * Executor that runs every submitted command on the Android main thread through a shared
 * main-looper Handler.
 */
package tv.arte.plus7.core.data.domain.pagesprovider

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import javax.inject.Inject

class MainThread @Inject constructor() : Executor {
    private companion object {
        val handler = Handler(Looper.getMainLooper())
    }

    override fun execute(command: Runnable) {
        // Posting is asynchronous: execute returns before the command runs, even when called on
        // the main thread.
        handler.post(command)
    }
}
