/*
 * Turns a suspending call into a Result, rethrowing cancellation so coroutines still cancel.
 */
package tv.arte.plus7.core.common.coroutine

import java.util.concurrent.CancellationException

suspend fun <T> runSuspendCatching(block: suspend () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
