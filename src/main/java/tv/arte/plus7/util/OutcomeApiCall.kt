package tv.arte.plus7.util

import java.net.SocketTimeoutException
import kotlin.coroutines.cancellation.CancellationException
import logging.AppLog
import outcome.Failure
import outcome.Outcome

/**
 * Runs a request that answers with an [Outcome]; a thrown error becomes an [Outcome.Error]: a
 * timeout as [Failure.Timeout], anything else as [Failure.Error].
 */
suspend fun <T> safeApiCall(block: suspend () -> Outcome<Failure, T>): Outcome<Failure, T> =
    try {
        block()
    } catch (exception: CancellationException) {
        throw exception
    } catch (exception: Exception) {
        AppLog.error(exception, "Safe Api Call failed")
        Outcome.Error(if (exception is SocketTimeoutException) Failure.Timeout(exception) else Failure.Error(exception))
    }
