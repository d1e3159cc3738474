/*
 * Reacts to a system locale-change broadcast by logging the user preferences and re-enqueueing the
 * periodic bookmark sync. The base receiver handles every broadcast first. preferenceFactory is
 * injected and must be set before onReceive runs, or the lateinit access throws.
 */
package tv.arte.plus7.mobile.presentation.util

import android.content.Context
import android.content.Intent
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.AppLogger
import app.settings.LocaleChangedReceiverBase
import tv.arte.plus7.core.data.util.TrackingWorkerUtils
import tv.arte.plus7.core.data.util.myarte.MyBookmarksSyncWorker
import tv.arte.plus7.core.preferences.PreferenceFactory

/**
 * Listen to locale changed intents.
 */
class LocaleChangedReceiver : LocaleChangedReceiverBase() {
    @Inject
    lateinit var preferenceFactory: PreferenceFactory

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        // A null intent or any other action gets only the base handling and schedules no sync.
        if (intent?.action == Intent.ACTION_LOCALE_CHANGED) {
            AppLogger.info("App Locale changed, starting bookmark sync")
            preferenceFactory.debugPreferences.logUserPreferences()

            val workManager = TrackingWorkerUtils.getWorkManager(context)
            // CANCEL_AND_REENQUEUE cancels existing work under this unique name, so the 15-minute
            // schedule restarts from now. If no WorkManager is returned, nothing is scheduled.
            workManager?.enqueueUniquePeriodicWork(
                "MyArteSyncUtil.PERIODIC_BOOKMARK_SYNC",
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                PeriodicWorkRequest.Builder(
                    MyBookmarksSyncWorker::class.java,
                    15L,
                    TimeUnit.MINUTES,
                )
                    .apply {
                        addTag("MyArteSyncUtil.PERIODIC_BOOKMARK_SYNC_TAG")
                        setConstraints(TrackingWorkerUtils.createConstraints())
                        // With zero initial delay, the first run can start as soon as the
                        // constraints are met.
                        setInitialDelay(0, TimeUnit.SECONDS)
                    }
                    .build(),
            )
        }
    }
}
