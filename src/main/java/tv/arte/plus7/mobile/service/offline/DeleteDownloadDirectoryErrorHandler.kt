/*
 * Reports a failed deletion of downloads after a storage path change, sending the same message and
 * throwable to the app logger and the crash handler.
 */
package tv.arte.plus7.mobile.service.offline

import logging.AppLogger
import tv.arte.plus7.core.tracking.crash.CrashHandler

object DeleteDownloadDirectoryErrorHandler {
    fun handle(e: Throwable) {
        AppLogger.logger.error(
            e,
            "Deleting downloads manually after changing storage path failed."
        )
        CrashHandler.logError(
            "Deleting downloads manually after changing storage path failed.",
            e
        )
    }
}
