/*
 * Either a download result for a program or an error with its title and audio label.
 */
package tv.arte.plus7.mobile.presentation.playback

import tv.arte.plus7.service.offline.ArteVideoDownloadStatus

sealed class DownloadState {

    data class Success(
        val programId: String,
        val downloadStatus: ArteVideoDownloadStatus,
        val title: String?,
        val canRetry: Boolean,
    ) : DownloadState()

    data class Error(
        val title: String,
        val audioLabel: String,
    ) : DownloadState()

}
