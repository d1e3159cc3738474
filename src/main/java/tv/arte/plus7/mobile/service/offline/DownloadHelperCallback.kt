package tv.arte.plus7.mobile.service.offline

import androidx.media3.exoplayer.offline.DownloadHelper
import logging.AppLogger
import java.io.IOException

/**
 * Waits for the [DownloadHelper] to read the stream: a prepared stream is handed to
 * [DownloadStarter], a stream that cannot be read is reported to the callback as not started.
 */
class DownloadHelperCallback(
    private val downloadHelper: DownloadHelper,
    private val downloadManager: ArteVideoDownloadManager,
    private val programId: String,
    private val title: String,
    private val callback: ArteVideoDownloadManager.ResultCallback,
) : DownloadHelper.Callback {

    override fun onPrepared(helper: DownloadHelper, tracksInfoAvailable: Boolean) {
        try {
            DownloadStarter(downloadHelper, downloadManager, programId, title, callback).startDownload(helper)
        } finally {
            helper.release()
        }
    }

    override fun onPrepareError(helper: DownloadHelper, e: IOException) {
        AppLogger.error(e, "Download of $programId cannot be prepared")
        helper.release()
        callback.onResult(false)
    }
}
