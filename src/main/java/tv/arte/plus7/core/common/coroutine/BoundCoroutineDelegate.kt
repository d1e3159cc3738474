/*
 * Runs launched work on the main thread under a replaceable job, and moves deferred work to the IO
 * dispatcher.
 */
package tv.arte.plus7.core.common.coroutine

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Runs coroutines on the main dispatcher, bound to the given job.
 */
open class BoundCoroutineDelegate(
    @JvmField var job: Job
) : CoroutineDelegate(), CoroutineScope {

    /**
     * Rebuilt on every read, so assigning a new job affects only the coroutines launched after
     * that.
     */
    final override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    final override fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        return launch(coroutineContext) { block() }
    }

    final override suspend fun <T> createDeferred(block: suspend CoroutineScope.() -> T): Deferred<T> =
        coroutineScope {
            // coroutineScope waits for this child, so the returned Deferred has already completed
            // and belongs to the caller's scope, not to job.
            async(Dispatchers.IO, block = block)
        }
}
