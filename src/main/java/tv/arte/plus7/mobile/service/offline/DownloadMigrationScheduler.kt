/*
 * Enqueues the one-time download migration worker. It first asks WorkManager for work under the
 * migration tag and adds a new request only when none is running or enqueued. The request runs
 * only on a connected network with a battery that is not low. If WorkManager cannot be obtained,
 * the failure is logged and reported and nothing is scheduled.
 */
package tv.arte.plus7.mobile.service.offline

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import java.util.concurrent.ExecutionException
import logging.AppLogger
import tv.arte.plus7.core.tracking.crash.CrashHandler
import android.app.Application

object DownloadMigrationScheduler {

    fun scheduleMigration(application: Application) {
        // getInstance throws IllegalStateException when WorkManager is not initialized; the null
        // then skips the run block.
        try {
            WorkManager.getInstance(application)
        } catch (e: IllegalStateException) {
            AppLogger.log("scheduleFirstAndRecurrentIndexingWork: problem starting the WorkManager")
            CrashHandler.reportException(e)
            null
        }?.run {
            // A failed lookup counts as not scheduled
            val isAlreadyRunningOrEnqueued = try {
                // get() blocks the caller until the lookup finishes. Finished, failed, blocked or
                // cancelled work under this tag does not count.
                val workInfoResult = getWorkInfosByTag("ArteDownloadMigrationUtil.downloadMigrationWorker").get()

                workInfoResult.any { info ->
                    info.run { state == WorkInfo.State.RUNNING || state == WorkInfo.State.ENQUEUED }
                }
            } catch (e: ExecutionException) {
                false
            } catch (e: InterruptedException) {
                false
            }

            // Prevents re-enqueuing this WorkRequest if it has already been enqueued
            if (!isAlreadyRunningOrEnqueued) {
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(true)
                    .build()

                // The tag added here must match the one queried above, or duplicates are enqueued.
                val migrationWorkRequest = OneTimeWorkRequestBuilder<ArteDownloadMigrationWorker>()
                    .setConstraints(constraints)
                    .addTag("ArteDownloadMigrationUtil.downloadMigrationWorker")
                    .build()

                enqueue(migrationWorkRequest)
            }
        }
    }
}
