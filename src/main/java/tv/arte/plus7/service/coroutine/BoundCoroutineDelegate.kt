/*
 * Coroutine delegate bound to a caller-supplied Job: launched blocks run on the main dispatcher
 * and are cancelled with that Job, while async blocks run on IO.
 */
package tv.arte.plus7.service.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

open class BoundCoroutineDelegate(job: Job) : CoroutineDelegate(), CoroutineScope {

    lateinit var job: Job

    init {
        this.job = job
    }

    final override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    final override fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        return launch(coroutineContext) { block() }
    }

    // Runs the block on the IO dispatcher inside a new coroutine scope
    final override suspend fun <T> async(block: suspend CoroutineScope.() -> T): Deferred<T> {
        // coroutineScope waits for the IO block before returning, so the returned Deferred is
        // already complete.
        return coroutineScope { async(Dispatchers.IO, block = block) }
    }
}
