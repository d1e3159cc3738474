/*
 * A WorkManager coroutine job reads a program id, an optional language id and a delete flag from
 * its input data and passes them to the download manager's invalidateProgram. Each run takes the
 * manager from the application component before it reads the input.
 */
package tv.arte.plus7.mobile.service.offline

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.di.MobileApplicationComponent
import tv.arte.plus7.mobile.ArteMobileApplication

class InvalidateVideoWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    /**
     * Set at the start of doWork, so reading it before doWork runs throws.
     */
    lateinit var arteVideoDownloadManager: ArteVideoDownloadManager

    override suspend fun doWork(): Result {
        ((this.applicationContext as ArteMobileApplication).generatedComponent() as MobileApplicationComponent).let {
            arteVideoDownloadManager = it.arteVideoDownloadManagerProvider.get()
        }
        val programId = inputData.getString("EXTRA_PROGRAM_ID")
        val languageId = inputData.getString("EXTRA_LANGUAGE_ID")
        // Read from the raw key map, so a missing or non-Boolean value becomes false.
        val deleteVideo = inputData.keyValueMap["EXTRA_DELETE_VIDEO_BOOLEAN"]
                as? Boolean ?: false
        // A null or empty id fails the work without calling the manager.
        return if (programId.isNullOrEmpty()) {
            Result.failure()
        } else {
            arteVideoDownloadManager.invalidateProgram(programId, deleteVideo, languageId, true)
            return Result.success()
        }
    }
}
