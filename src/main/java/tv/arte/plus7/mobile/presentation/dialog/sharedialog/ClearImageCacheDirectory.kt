/*
 * Deletes the "shared_images" folder in the app cache, where share images are copied. A failed
 * deletion is reported to the crash handler and logged, not thrown.
 */
package tv.arte.plus7.mobile.presentation.dialog.sharedialog

import java.io.File
import logging.AppLogger
import tv.arte.plus7.core.tracking.crash.CrashHandler

internal suspend fun DownloadImageUseCase.clearImageCacheDirectory() {
    val imageCacheDir = File(context.cacheDir, "shared_images")
    if (imageCacheDir.exists() && imageCacheDir.isDirectory) {
        try {
            imageCacheDir.deleteRecursively()
        } catch (e: Exception) {
            CrashHandler.record(e)
            AppLogger.e(e)
        }
    }
}
