package tv.arte.plus7.mobile.widget

import android.app.Application
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import logging.AppLogger
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment2
import tv.arte.plus7.mobile.widget.workers.ContinueWatchingWidgetWorker
import tv.arte.plus7.mobile.widget.workers.HighlightsWidgetWorker
import tv.arte.plus7.mobile.widget.workers.LiveWidgetWorker
import tv.arte.plus7.mobile.widget.workers.MyArteWidgetWorker

object WidgetWorkScheduler {
    /**
     * Starts or cancels the specified widget worker based on whether active widgets exist on the home screen.
     *
     * @param workTagId unique tag of the worker to run or cancel
     * @param activeWidgetCount the number of active (placed) widgets on the home screen
     * @param application is the app's Application
     * @param action is an action that runs when activeWidgetCount > 0
     */
    internal fun runOrCancelWork(workTagId: String, activeWidgetCount: Int, application: Application, action: () -> Unit) {
        // A count of zero or below cancels the work, so removing the last widget stops its
        // refreshes.
        if (activeWidgetCount > 0) {
            action()
        } else {
            // Cancellation is by unique work name and by tag, so workTagId must match the name passed to
            // enqueueUniquePeriodicWork, e.g. "LIVE_WIDGET_WORKER_TAG", or the tag of one-time requests.
            WorkManager.getInstance(application).cancelUniqueWork(workTagId)
            WorkManager.getInstance(application).cancelAllWorkByTag(workTagId)
        }
    }

    /**
     * If WorkManager is not initialized, getInstance throws IllegalStateException. The error is
     * reported and workManager stays null, so nothing is enqueued and no error reaches the caller.
     */
    fun scheduleContinueWatchingWidget(context: Context) {
        var workManager: WorkManager? = null

        try {
            workManager = WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            AppLogger.warn(e, "WorkManager could not be initialized.")
            CrashHandler.reportException(e)
        }

        // Enforce constraints
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // 900000 ms is 15 minutes, which is WorkManager's minimum periodic interval. A shorter
        // value would be raised to 15 minutes.
        val widgetRefreshRate = 900000L

        // Request to be run
        val widgetRequest = PeriodicWorkRequest.Builder(ContinueWatchingWidgetWorker::class.java, widgetRefreshRate, TimeUnit.MILLISECONDS)
            .setConstraints(constraints)
            .build()

        // CANCEL_AND_REENQUEUE replaces any existing work with this name, so each call restarts
        // the schedule rather than adding a second worker.
        workManager?.enqueueUniquePeriodicWork("CONTINUE_WATCHING_WIDGET_WORKER_TAG", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, widgetRequest)
    }


    fun scheduleHighlightsWidget(context: Context) {
        var workManager: WorkManager? = null

        try {
            workManager = WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            AppLogger.warn(e, "WorkManager could not be initialized.")
            CrashHandler.reportException(e)
        }

        // Enforce constraints
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The interval follows the cache duration setting. Values under 15 minutes are raised to
        // WorkManager's periodic minimum.
        val widgetRefreshRate = SettingsFragment2.cacheDurationMillis

        // Request to be run
        val widgetRequest = PeriodicWorkRequest.Builder(HighlightsWidgetWorker::class.java, widgetRefreshRate, TimeUnit.MILLISECONDS)
            .setConstraints(constraints)
            .build()

        workManager?.enqueueUniquePeriodicWork("HIGHLIGHTS_WIDGET_WORKER_TAG", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, widgetRequest)
    }

    /**
     * Unlike the other widgets, this request has no network constraint and no initial delay, so it
     * may run while offline.
     */
    fun scheduleLiveWidget(context: Context) {
        var workManager: WorkManager? = null

        try {
            workManager = WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            AppLogger.warn(e, "WorkManager could not be initialized.")
            CrashHandler.reportException(e)
        }

        // Set refresh interval of the widget data!
        val widgetRefreshRate = 900000L

        // Request to be run
        val widgetRequest = PeriodicWorkRequest.Builder(LiveWidgetWorker::class.java, widgetRefreshRate, TimeUnit.MILLISECONDS).setInitialDelay(0, TimeUnit.MILLISECONDS)
            .build()

        workManager?.enqueueUniquePeriodicWork("LIVE_WIDGET_WORKER_TAG", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, widgetRequest)
    }

    /**
     * Enqueues one run of the live widget worker after [delayMillis]; [policy] decides what happens
     * to a run of it that is still pending.
     */
    fun enqueueLiveWidgetWorker(context: Context, delayMillis: Long, policy: ExistingWorkPolicy) {
        val widgetRequest = OneTimeWorkRequest.Builder(LiveWidgetWorker::class.java)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .addTag("LIVE_WIDGET_WORKER_TAG")
            .build()

        WorkManager.getInstance(context).enqueueUniqueWork("LIVE_WIDGET_ONE_TIME_WORKER", policy, widgetRequest)
    }

    fun scheduleMyArteWidget(context: Context) {
        var workManager: WorkManager? = null

        try {
            workManager = WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            AppLogger.warn(e, "WorkManager could not be initialized.")
            CrashHandler.reportException(e)
        }

        // Enforce constraints
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val widgetRefreshRate = 900000L

        // Request to be run
        val widgetRequest = PeriodicWorkRequest.Builder(MyArteWidgetWorker::class.java, widgetRefreshRate, TimeUnit.MILLISECONDS)
            .setConstraints(constraints)
            .build()

        workManager?.enqueueUniquePeriodicWork("MY_ARTE_WIDGET_WORKER_TAG", ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE, widgetRequest)
    }
}
