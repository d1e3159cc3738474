/*
 * Logs a fixed error message when renewing a download fails.
 */
package tv.arte.plus7.mobile.service.offline

import logging.AppLogger

internal fun renewDownloadErrorHandler() {
    AppLogger.error("Error renewing download")
}
