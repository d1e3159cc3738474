package tv.arte.plus7.mobile.service.offline

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import logging.AppLogger
import tv.arte.plus7.core.tracking.crash.CrashHandler

/**
 * With a program id in its input data, invalidates that program's downloads.
 *
 * Without one, deletes all download records if there are any downloads, then waits
 * 20 ms per MB of downloads, at most 5 seconds.
 */
class DeleteDownloadsWorker(
    context: Context,
    params: WorkerParameters,
    arteVideoDownloadManager: ArteVideoDownloadManager
) : CoroutineWorker(context, params) {

    val downloadManager: ArteVideoDownloadManager = arteVideoDownloadManager

    override suspend fun doWork(): Result {
        return try {
            val programId = inputData.getString("PROGRAM_ID_WORKER_KEY")

            // A present program id takes the single-program path. Only an absent id reaches the
            // delete-all branch.
            programId?.let {
                AppLogger.log("DeleteDownloadWorker deleting one item programId: $programId tag: ${tags.firstOrNull()}")

                val languageId = inputData.getString("LANGUAGE_ID_WORKER_KEY")
                // When the key is absent, forceDeletion defaults to false.
                val forceDeletion = inputData.getBoolean("FORCE_DELETE_WORKER_KEY", false)

                downloadManager.invalidateProgram(
                    programId = programId,
                    removeDownload = forceDeletion,
                    languageId = languageId
                )


            }?: run {


                AppLogger.log("DeleteDownloadWorker deleting all downloads ${tags.firstOrNull()}")

                val totalSize = downloadManager.getTotalDownloadsSize()

                // Bytes are rounded to whole MB, so 1_572_864 B (1.5 MB) becomes 2. Anything under
                // 0.5 MB rounds to 0, so records are still deleted but there is no wait.
                val totalDownloadsSizeMB = if (totalSize <= 0L) 0 else (totalSize / 1024.0.pow(2)).roundToInt()

                if (totalSize > 0L) {
                    downloadManager.deleteAllDownloadRecords()
                    // The wait is 20 ms per MB, capped at 5 s. For example, 100 MB waits 2000 ms
                    // and 300 MB waits 5000 ms. The Long multiply keeps large sizes from
                    // overflowing Int.
                    val delay = minOf(totalDownloadsSizeMB * 20L, 5000L)
                    delay(delay)
                }
            }

            Result.success()
        } catch (e: Exception) {
            AppLogger.logException(e, "Deleting downloads worker failed.")
            CrashHandler.report(e, "Deleting downloads worker failed.")
            Result.failure()
        }
    }
}
