/*
 * Exposes a coroutine dispatcher that runs work on ExecutorProvider's shared thread-pool executor.
 */
package app.airship

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

internal object CoroutineDispatchers {
    @JvmField
    val dispatcher: ExecutorCoroutineDispatcher = ExecutorProvider.threadPoolExecutor.asCoroutineDispatcher()
}
