/*
 * Checks the work tagged for the live widget and re-enqueues the live widget worker with zero
 * delay, replacing any existing work. It first loads the dispatcher provider from the
 * application's component on the main thread. It then reads the work states on the IO dispatcher,
 * and it returns success in every case.
 */
package tv.arte.plus7.mobile.widget.workers

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.tracking.crash.CrashHandler

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import logging.Logger

import tv.arte.plus7.mobile.widget.WidgetWorkScheduler

import app.di.ApplicationComponent2
import tv.arte.plus7.mobile.ArteMobileApplication

class LiveSupervisorWorker(
        private val context: Context,
        workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * Lateinit: assigned at the start of doWork, so reading it earlier would throw.
     */
    private lateinit var dispatcherProvider: DispatcherProvider

    override suspend fun doWork(): Result {
        withContext(Dispatchers.Main) {
            dispatcherProvider = ((applicationContext as ArteMobileApplication).generatedComponent() as ApplicationComponent2)
                    .dispatcherProviderProvider.get()
        }

        // Stays null if WorkManager can't be initialized, which leads to the fallback enqueue
        // below.
        var workManager: WorkManager? = null
        try {
            workManager = WorkManager.getInstance(context)
        } catch (e: IllegalStateException) {
            Logger.error("WorkManager could not be initialized.")
            CrashHandler.reportException(e)
        }
        val workInfos = workManager?.getWorkInfosByTag("LIVE_WIDGET_WORKER_TAG")

        // Restart the live widget worker when it failed or its status is unknown
        withContext(dispatcherProvider.ioDispatcher) {
            // get() blocks, hence the IO dispatcher. Each FAILED entry enqueues once, and an empty
            // list enqueues nothing.
            workInfos?.get()?.let { infos ->
                for (info in infos) {
                    if (info.state == WorkInfo.State.FAILED) {
                        WidgetWorkScheduler.enqueueLiveWidgetWorker(
                                context,
                                0L,
                                ExistingWorkPolicy.REPLACE
                        )
                    }
                }
            } ?: WidgetWorkScheduler.enqueueLiveWidgetWorker(
                    context,
                    0L,
                    ExistingWorkPolicy.REPLACE
            )
        }

        return Result.success()
    }
}
