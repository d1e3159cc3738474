package tv.arte.plus7.mobile.service.offline

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

/**
 * Creates the phone app's own workers that need the download manager; for any other class it
 * returns null, so the shared factory is asked next.
 */
class PhoneWorkerFactory(
    private val downloadManager: () -> ArteVideoDownloadManager,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = when (workerClassName) {
        DeleteDownloadsWorker::class.java.name -> DeleteDownloadsWorker(appContext, workerParameters, downloadManager())
        else -> null
    }
}
