/*
 * Schedules a periodic background job run by FeatureFlagWorker through WorkManager, every 86400
 * seconds, only while a network connection is available. schedule gets the WorkManager instance,
 * builds a fresh request with createWorkRequest and enqueues it under one fixed unique name, so
 * repeated calls act on one job instead of adding another. The boolean picks whether an existing
 * job is updated or kept. If WorkManager cannot be obtained, the error is logged and recorded and
 * nothing is scheduled.
 */
package app.featureflag

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import logging.AppLogger
import java.util.concurrent.TimeUnit
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.featureflag.FeatureFlagWorker
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.crash.CrashHandler

class FeatureFlagScheduler(
    private val preferenceFactory: PreferenceFactory,
    private val serverTimeProvider: ServerTimeProvider,
    private val context: Context,
) {

    /**
     * Built once on first use, then shared by every request this instance creates.
     */
    private val constraints: Constraints by lazy {
        Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }

    // Runs once a day.
    fun createWorkRequest(): PeriodicWorkRequest =
        PeriodicWorkRequestBuilder<FeatureFlagWorker>(
            86400L,
            TimeUnit.SECONDS,
        ).setConstraints(constraints)
            .build()

    fun schedule(overridePreviousWork: Boolean) {
        // getInstance throws IllegalStateException when WorkManager is not initialized; catching
        // it here turns that case into a logged, recorded no-op instead of a crash.
        val workManager: WorkManager? = try {
            WorkManager.getInstance(context)
        } catch (e: IllegalStateException) { // WorkManager not initialized properly
            AppLogger.e(e, "problem starting the WorkManager")
            CrashHandler.record(e)
            null
        }

        if (workManager != null) {
            // Both branches use the same unique name, so they target the same job and differ only
            // in policy.
            if (overridePreviousWork) {
                // UPDATE applies the new request's specification to a job already enqueued under
                // this name.
                workManager.enqueueUniquePeriodicWork(
                    "FeatureFlagManager.featureFlagWorker",
                    ExistingPeriodicWorkPolicy.UPDATE,
                    createWorkRequest(),
                )
            } else {
                // KEEP leaves an existing job untouched; the new request only takes effect when no
                // job with this name exists.
                workManager.enqueueUniquePeriodicWork(
                    "FeatureFlagManager.featureFlagWorker",
                    ExistingPeriodicWorkPolicy.KEEP,
                    createWorkRequest(),
                )
            }
        }
    }

}
