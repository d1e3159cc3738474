/*
 * Removes a download directory tree by path, then clears the stored post-reset storage path
 * preference. Any exception is logged and recorded instead of being rethrown.
 */
package tv.arte.plus7.mobile.service.offline

import java.io.File
import logging.AppLogger
import tv.arte.plus7.core.tracking.crash.CrashHandler

object DeleteDownloadDirectory {

    fun delete(m: ArteVideoDownloadManager, value: String) = try {
        // deleteRecursively reports partial failure by returning false rather than throwing, so
        // the preference is cleared even then.
        File(value).deleteRecursively()

        m.preferenceFactory.downloadPreferences.preferences.putString("download.STORAGE_PATH_AFTER_RESET", "")
    } catch (e: Exception) {
        AppLogger.logger.error(e, "Deleting download files manually failed.")
        CrashHandler.recordException(e, "Deleting download files manually failed.")
    }
}
