/*
 * Gives subclasses coroutine launching with built-in error handling: subclasses supply launch and
 * createDeferred, and the concrete helpers run a block inside launch wrapped in try/catch
 * (optionally finally) or await a deferred result.
 */
package tv.arte.plus7.core.common.coroutine

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import logging.AppLogger

abstract class CoroutineDelegate {

    /**
     * launches block in async scope catching any [Exception] with catchBlock
     */
    fun launchAsyncTryCatch(
        block: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit = { e ->
            if (e is CancellationException) throw e
            AppLogger.logger.logException(e, "launch try catch block catched an exception!")
        },
    ) {
        // Only Exception subclasses reach catchBlock, so Errors escape the launched coroutine; the
        // default catchBlock rethrows cancellation so the job still ends as cancelled.
        launch {
            try {
                block()
            } catch (e: Exception) {
                catchBlock(e)
            }
        }
    }

    /**
     * launches block in async scope catching any [Exception] with catchBlock and executing finallyBlock regardless of success or not
     */
    fun launchAsyncTryCatchFinally(
        block: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit,
        finallyBlock: suspend CoroutineScope.() -> Unit,
    ) {
        launch {
            try {
                block()
            } catch (e: Exception) {
                // A custom catchBlock here also receives CancellationException and must rethrow it
                // itself if cancellation should propagate.
                catchBlock(e)
            } finally {
                finallyBlock()
            }
        }
    }

    abstract fun launch(block: suspend CoroutineScope.() -> Unit): Job

    abstract suspend fun <T> createDeferred(block: suspend CoroutineScope.() -> T): Deferred<T>

    /**
     * Any exception thrown by block is rethrown from await here.
     */
    suspend fun <T> asyncAwait(block: suspend CoroutineScope.() -> T): T = createDeferred(block).await()
}
