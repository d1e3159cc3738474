/*
 * Runs coroutine blocks in the application-wide GlobalScope: launched jobs run on the Main
 * dispatcher, while async results are computed on the IO dispatcher.
 */
package tv.arte.plus7.service.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

open class GlobalCoroutineDelegate : CoroutineDelegate() {

    final override fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        return GlobalScope.launch(Dispatchers.Main) { block() }
    }

    /**
     * The returned Deferred has no parent job, so cancelling the caller does not cancel it.
     */
    final override suspend fun <T> async(block: suspend CoroutineScope.() -> T): Deferred<T> {
        return GlobalScope.async(Dispatchers.IO) { block() }
    }
}
