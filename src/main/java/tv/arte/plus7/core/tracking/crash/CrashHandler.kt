package tv.arte.plus7.core.tracking.crash

import logging.AppLogger

/**
 * Reports non-fatal errors. No crash-reporting service is bound in this build, so each report is
 * written to the log.
 */
object CrashHandler {

    @JvmStatic
    fun log(throwable: Throwable) = AppLogger.error(throwable, "Non-fatal error reported")

    @JvmStatic
    fun logException(throwable: Throwable) = log(throwable)

    @JvmStatic
    fun logError(message: String, throwable: Throwable) = AppLogger.error(throwable, message)

    @JvmStatic
    fun reportException(throwable: Throwable) = log(throwable)

    @JvmStatic
    @JvmOverloads
    fun recordException(throwable: Throwable, message: String? = null) =
        if (message == null) log(throwable) else logError(message, throwable)

    @JvmStatic
    @JvmOverloads
    fun report(throwable: Throwable, message: String? = null) = recordException(throwable, message)

    fun recordExceptionWithExtras(throwable: Throwable, vararg extras: Pair<String, String>) =
        AppLogger.error(throwable, "Recorded exception ${extras.joinToString { "${it.first}=${it.second}" }}")

    fun recordCrash(throwable: Throwable, vararg extras: Pair<String, String>) =
        recordExceptionWithExtras(throwable, *extras)
}
