/*
 * Builds coroutine helpers on two abstract hooks, launch and async, which subclasses supply. The
 * try/catch helpers start work through launch and return at once, running the caller's blocks
 * inside a coroutineScope. The asyncAwait variants suspend until a result is ready.
 */
package tv.arte.plus7.service.coroutine

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

abstract class CoroutineDelegate {

    /**
     * Subclasses choose the scope and dispatcher, and both launching helpers below start their
     * work through this.
     */
    abstract fun launch(block: suspend CoroutineScope.() -> Unit): Job

    abstract suspend fun <T> async(block: suspend CoroutineScope.() -> T): Deferred<T>

    /**
     * Suspends until the subclass's async completes, and await rethrows any exception from block
     * here.
     */
    suspend fun <T> asyncAwait(block: suspend CoroutineScope.() -> T): T = async(block).await()

    /**
     * Launch a coroutine and run [tryBlock] in it, passing a thrown exception to [catchBlock]:
     * launchAsyncTryCatch(
     *    tryBlock = {
     *        smart1.call()
     *        smart2.call()
     *    },
     *    catchBlock = {
     *        println("catch therapy!")
     *    }
     * )
     */
    fun launchAsyncTryCatch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit = {},
        // When false, a CancellationException is rethrown instead of being passed to catchBlock.
        handleCancellationExceptionManually: Boolean = false
    ) {
        launch {
            coroutineScope {
                try {
                    tryBlock()
                } catch (e: Throwable) {
                    // By default, cancellation is rethrown so the coroutine stops instead of
                    // reporting cancellation as an error.
                    if (e is CancellationException && !handleCancellationExceptionManually) {
                        throw e
                    }
                    catchBlock(e)
                }
            }
        }
    }

    fun launchAsyncTryCatchFinally(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit,
        finallyBlock: suspend CoroutineScope.() -> Unit,
        handleCancellationExceptionManually: Boolean = false
    ) {
        launch {
            coroutineScope {
                try {
                    tryBlock()
                } catch (e: Throwable) {
                    // A rethrown CancellationException skips finallyBlock.
                    if (e is CancellationException && !handleCancellationExceptionManually) {
                        throw e
                    }
                    // finallyBlock runs even if catchBlock throws, and the return then skips the
                    // success-path call so finallyBlock never runs twice.
                    try {
                        catchBlock(e)
                    } finally {
                        finallyBlock()
                    }
                    return@coroutineScope
                }
                finallyBlock()
            }
        }
    }

    /**
     * Runs [block] on [dispatcher] in a child coroutine and waits for its result.
     */
    suspend fun <T> asyncAwait(
        dispatcher: CoroutineDispatcher,
        block: suspend CoroutineScope.() -> T
    ): T {
        return coroutineScope {
            // With a dispatcher argument this resolves to the kotlinx async extension, not the
            // abstract member. coroutineScope ties the child to the caller, so cancelling the
            // caller also cancels it.
            async(dispatcher) { block() }.await()
        }
    }
}
