/*
 * Holds a download's status with its progress value.
 */
package tv.arte.plus7.mobile.presentation.playback

import tv.arte.plus7.service.offline.ArteVideoDownloadStatus

data class DetailsDownloadData(
    val downloadStatus: ArteVideoDownloadStatus,
    val progress: Float,
)
