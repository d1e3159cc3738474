/*
 * A background WorkManager job that, when the stored privacy preference allows tracking, calls
 * onActivityPaused with a null activity on the App Center Analytics instance; it reports success
 * either way.
 */
package tv.arte.plus7.service.analytics

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.microsoft.appcenter.analytics.Analytics
import tv.arte.plus7.persistence.preferences.PreferenceFactory

internal class AppCenterAnalyticsWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val preferenceFactory: PreferenceFactory
) : Worker(appContext, workerParams) {
    override fun doWork(): ListenableWorker.Result {
        // A missing tracking key counts as allowed, because the default passed to getBoolean is
        // true.
        if (preferenceFactory.privacyPreferences.preferences.getBoolean("tracking.TRACKING_ALLOWED", true)) {
            Analytics.getInstance().onActivityPaused(null)
        }
        return ListenableWorker.Result.success()
    }
}
