/*
 * Prepares a restarted download by passing every argument unchanged to prepareDownloadHelper.
 */
package tv.arte.plus7.mobile.service.offline

import android.net.Uri

internal fun ArteVideoDownloadManager.prepareRestartedDownload(
    programId: String,
    programTitle: String,
    streamUrl: Uri,
    operationListener: ArteVideoDownloadManager.ResultCallback,
) {
    prepareDownloadHelper(programId, programTitle, streamUrl, operationListener)
}
