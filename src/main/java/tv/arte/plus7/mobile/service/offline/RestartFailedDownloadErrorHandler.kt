/*
 * Reports failure to the listener by calling onResult with false.
 */
package tv.arte.plus7.mobile.service.offline

internal fun restartFailedDownloadErrorHandler(operationListener: ArteVideoDownloadManager.ResultCallback) {
    operationListener.onResult(false)
}
