/*
 * Schedules FeatureFlagWorker as a once-a-day job that needs a network connection, under one
 * unique work name so at most one such periodic job is registered. The caller chooses whether a
 * new request replaces the scheduled one or leaves it in place. If WorkManager cannot be obtained,
 * the error is logged and sent to App Center, and nothing is scheduled.
 */
package tv.arte.plus7.service.api.featureflags

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.microsoft.appcenter.crashes.Crashes
import java.util.concurrent.TimeUnit
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.service.servertime.ServerTimeProvider
import timber.log.Timber

class FeatureFlagManager(
    val preferenceFactory: PreferenceFactory,
    private val serverTimeProvider: ServerTimeProvider,
    private val context: Context
) {

    /**
     * Built once on first use and shared by every request created afterwards.
     */
    private val constraints = lazy {
        Constraints.Builder().apply {
            setRequiredNetworkType(NetworkType.CONNECTED)
        }.build()
    }

    /**
     * 86400 seconds is 24 hours; a fresh request object is built on each call.
     */
    private fun createWorkRequest() =
        PeriodicWorkRequest.Builder(
            FeatureFlagWorker::class.java,
            // once a day
            86400L,
            TimeUnit.SECONDS
        ).setConstraints(constraints.value)
            .build()

    fun scheduleWork(forceLoad: Boolean) {
        // getInstance can throw IllegalStateException when WorkManager is not initialised; the
        // null result turns both enqueue calls below into no-ops.
        val workManager = try {
            WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            Timber.e(e, "problem starting the WorkManager")
            Crashes.trackError(e)
            null
        }

        // UPDATE swaps the pending job for the new request, while KEEP leaves an already enqueued
        // job untouched and only enqueues when none exists.
        if (forceLoad) {
            // replace the existing work
            workManager?.enqueueUniquePeriodicWork(
                "FeatureFlagManager.featureFlagWorker",
                ExistingPeriodicWorkPolicy.UPDATE,
                createWorkRequest()
            )
        } else {
            //keep existing work
            workManager?.enqueueUniquePeriodicWork(
                "FeatureFlagManager.featureFlagWorker",
                ExistingPeriodicWorkPolicy.KEEP,
                createWorkRequest()
            )
        }
    }
}
