/*
 * Pushes a download's percentage to each listener and keeps polling until it reaches 100.
 */
package tv.arte.plus7.mobile.service.offline

fun ArteVideoDownloadManager.emitPercentage(programId: String, downloadPercentage: Float, downloadId: String) {
    listeners.forEach {
        it.onDownloadPercentageChanged(programId, downloadPercentage)
    }
    // Below 100, another lookup is posted after 1000 ms. At 100 or above, the loop ends.
    if (downloadPercentage < 100f) {
        handler.postDelayed(
            Runnable { launch { startPercentageUpdates(downloadId, programId) } },
            1000L
        )
    }
}
