/*
 * Answers the listener with false, the error-path counterpart of notifyAnyDownloadAvailable.
 */
package tv.arte.plus7.mobile.service.offline

suspend fun onAnyDownloadAvailableError(listener: ArteVideoDownloadManager.ResultCallback) {
    listener.onResult(false)
}
