package tv.arte.plus7.core.tracking.crash

import logging.AppLogger

/**
 * Records non-fatal problems for the crash report. No crash-reporting service is bundled, so each
 * record goes to the app log with its key-value extras.
 */
object CrashHandler {

    fun recordException(throwable: Throwable) {
        AppLogger.e(throwable, "Recorded exception")
    }

    fun recordExceptionWithExtras(throwable: Throwable, vararg extras: Pair<String, String>) {
        AppLogger.e(throwable, "Recorded exception %s", extras.joinToString { "${it.first}=${it.second}" })
    }

    fun recordCrash(throwable: Throwable, vararg extras: Pair<String, String>) =
        recordExceptionWithExtras(throwable, *extras)
}
