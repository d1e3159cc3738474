/*
 * Writes one fixed error-level message about a failed download removal or expiry.
 */
package tv.arte.plus7.mobile.service.offline

import logging.AppLogger

suspend fun logDownloadRemovalError() {
        AppLogger.logger.error("onDownloadRemoved: error while removing or marking the download as expired")
}
