/*
 * Error handlers for the download manager: each logs the throwable with one fixed message to both
 * the app logger and the crash handler.
 */
package tv.arte.plus7.mobile.service.offline

import logging.AppLogger
import tv.arte.plus7.core.tracking.crash.CrashHandler

/**
 * Also reports false to the callback, so it still gets a result when starting fails.
 */
internal fun ArteVideoDownloadManager.onStartDownloadingError(e: Throwable, listener: ArteVideoDownloadManager.ResultCallback) {
    AppLogger.error(e, "startDownloadingProgram: problem serializing Objects or saving record")
    CrashHandler.logError("startDownloadingProgram: problem serializing Objects or saving record", e)
    listener.onResult(false)
}

internal fun ArteVideoDownloadManager.onDeleteError(e: Throwable) {
    AppLogger.error(e, "Error deleting download in ArteDownloadManager")
    CrashHandler.logError("Error deleting download in ArteDownloadManager", e)
}
