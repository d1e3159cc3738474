/*
 * Schedules a background job with the platform WorkManager that runs FeatureFlagWorker about once
 * a day, but only while a network is connected. Callers use scheduleFeatureFlagWork, which gets
 * the WorkManager, builds a new request with the shared network constraint, and enqueues it under
 * a fixed unique name so that repeated calls never stack duplicate jobs.
 */
package tv.arte.plus7.core.data.repository.featureflag

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import tv.arte.plus7.core.tracking.crash.CrashHandler
import logging.Logger
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.preferences.PreferenceFactory
import java.util.concurrent.TimeUnit

class FeatureFlagManager(
    private val preferenceFactory: PreferenceFactory,
    private val serverTimeProvider: ServerTimeProvider,
    private val context: Context
) {
    /**
     * This is built on first use and reused by every request. Battery, charging and idle state are
     * left unrestricted.
     */
    private val constraints by lazy {
        Constraints(
            requiredNetworkType = NetworkType.CONNECTED,
            requiresBatteryNotLow = false,
            requiresCharging = false,
            requiresDeviceIdle = false
        )
    }

    /**
     * Builds the daily periodic request for [FeatureFlagWorker], run only with a network connection
     */
    private fun createWorkRequest(): PeriodicWorkRequest {
        // 86400 seconds is the 24-hour repeat interval.
        val builder = PeriodicWorkRequest.Builder(
            FeatureFlagWorker::class.java,
            86400L,
            TimeUnit.SECONDS
        )
        builder.setConstraints(constraints)
        return builder.build()
    }

    /**
     * Schedule or Update FeatureFlagWorker inside WorkManager with scheduled time
     *
     * @param withReplace updates the WorkManager using [ExistingPeriodicWorkPolicy.UPDATE],
     * otherwise using [ExistingPeriodicWorkPolicy.KEEP]
     */
    fun scheduleFeatureFlagWork(withReplace: Boolean) {
        var workManager: WorkManager? = null
        // getInstance throws IllegalStateException when WorkManager is not initialized. The error
        // is logged and recorded, and scheduling is then skipped instead of crashing the caller.
        try {
            workManager = WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            Logger.e(e, "problem starting the WorkManager")
            CrashHandler.recordException(e)
        }

        workManager?.let {
            val policy = when (withReplace) {
                true -> ExistingPeriodicWorkPolicy.UPDATE
                else -> ExistingPeriodicWorkPolicy.KEEP
            }
            // Because the unique name is fixed, UPDATE replaces the request of an existing job,
            // while KEEP leaves an already scheduled job untouched.
            it.enqueueUniquePeriodicWork("FeatureFlagManager.featureFlagWorker", policy, createWorkRequest())
        }
    }

}
