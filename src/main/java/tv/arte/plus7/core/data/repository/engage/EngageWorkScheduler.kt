/*
 * Schedules Engage publishing work through WorkManager, either as a daily recurring job or as a
 * one-off delayed job. Both paths return early when EngageAvailability reports Engage as
 * unavailable. Both require a connected network and pass the publish type to EngageServiceWorker
 * under the PUBLISH_TYPE input key. Each job is unique by the caller's name.
 */
package tv.arte.plus7.core.data.repository.engage

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import availability.EngageAvailability
import java.util.concurrent.TimeUnit

internal object EngageWorkScheduler {

    /**
     * Runs every 24 hours; KEEP leaves an enqueued periodic job of the same name as it is, so
     * repeated calls do not restart its schedule.
     */
    fun schedulePeriodicEngageWork(context: Context, uniqueWorkName: String, publishType: String) {
        if (!EngageAvailability.isAvailable(context)) return

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workRequest: PeriodicWorkRequest = PeriodicWorkRequestBuilder<EngageServiceWorker>(24, TimeUnit.HOURS)
            .setConstraints(constraints)
            .setInputData(workDataOf("PUBLISH_TYPE" to publishType))
            .build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(uniqueWorkName, ExistingPeriodicWorkPolicy.KEEP, workRequest)
    }

    /**
     * Runs once after delay minutes; REPLACE cancels a pending job of the same name, so calls at
     * minute 0 and minute 3 with delay 5 give a single run at about minute 8.
     */
    fun scheduleDelayedEngageWork(uniqueWorkName: String, publishType: String, context: Context, delay: Long) {
        if (!EngageAvailability.isAvailable(context)) return

        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val workRequest: androidx.work.OneTimeWorkRequest = OneTimeWorkRequestBuilder<EngageServiceWorker>()
            .setConstraints(constraints)
            .setInputData(workDataOf("PUBLISH_TYPE" to publishType))
            .setInitialDelay(delay, TimeUnit.MINUTES)
            .build()

        WorkManager.getInstance(context)
            .enqueueUniqueWork(uniqueWorkName, ExistingWorkPolicy.REPLACE, workRequest)
    }
}
