/*
 * Starts coroutines with no parent scope: launched work runs on the main thread, deferred work on
 * the IO dispatcher.
 */
package tv.arte.plus7.core.common.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Runs coroutines in the global scope, not bound to any job.
 */
open class GlobalCoroutineDelegate : CoroutineDelegate() {

    final override fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        // No parent scope owns this coroutine, so only the returned Job can cancel it.
        return GlobalScope.launch(Dispatchers.Main) { block() }
    }

    /**
     * Returns at once with a running Deferred, unlike BoundCoroutineDelegate, which waits for
     * completion.
     */
    final override suspend fun <T> createDeferred(block: suspend CoroutineScope.() -> T): Deferred<T> =
        GlobalScope.async(Dispatchers.IO) { block() }
}
