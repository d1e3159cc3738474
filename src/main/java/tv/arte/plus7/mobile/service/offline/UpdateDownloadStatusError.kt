/*
 * Logs a fixed message when a status update fails, without the exception's details.
 */
package tv.arte.plus7.mobile.service.offline

import logging.AppLogger

suspend fun ArteVideoDownloadManager.onUpdateDownloadStatusError(ex: Throwable) {
    AppLogger.instance.error("updateDownloadStatus: error updating record!")
}
