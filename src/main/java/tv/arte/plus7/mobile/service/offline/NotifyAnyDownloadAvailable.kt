/*
 * Runs the manager's availability check through asyncAwait and hands the boolean result to the
 * listener.
 */
package tv.arte.plus7.mobile.service.offline

suspend fun notifyAnyDownloadAvailable(
        manager: ArteVideoDownloadManager,
        listener: ArteVideoDownloadManager.ResultCallback,
) {
        val isAnyDownloadAvailable = manager.asyncAwait { manager.isAnyDownloadAvailable() }
    listener.onResult(isAnyDownloadAvailable)
}
