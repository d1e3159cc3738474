/*
 * Fetches live TV guide data for dates derived from server time and writes it into a live TV
 * channel as daily background work. The Scheduler enqueues a unique daily request that needs a
 * network connection. WorkManager then runs doWork, which hands off to doLiveSync and turns any
 * thrown exception into failure. doLiveSync resolves the channel id, requests each date's list on
 * the IO dispatcher, and gathers the results into programs, inserting only if every request
 * succeeded.
 */
package tv.arte.plus7.leanback.service.livetvinput

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import logging.AppLog
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.model.emac.EmacDataElement
import tv.arte.plus7.core.model.result.Result2 as DataResult
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import tv.arte.plus7.core.tracking.crash.CrashHandler
import java.util.concurrent.TimeUnit

class LiveTvInputWorker(
    context: Context,
    params: WorkerParameters,
    private val emacRepository: EmacRepository,
    private val liveTvInputRepository: LiveTvInputRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val serverTimeProvider: ServerTimeProvider,
): CoroutineWorker(context, params) {

    /**
     * Collects the elements from every successful date so they can be passed to one insert call.
     */
    private val programs = mutableListOf<EmacDataElement>()

    override suspend fun doWork(): Result = try {
        AppLog.d("doWork: starting work for LiveTvInput")
        doLiveSync()
    } catch (e: Exception) {
        AppLog.e(e, "doWork: error: ${e.message}")
        Result.failure()
    }

    private suspend fun doLiveSync(): Result {
        val liveChannelIdResult = liveTvInputRepository.retrieveLiveChannelId()
        if (liveChannelIdResult is DataResult.Error) return Result.failure()
        // A success whose id is null also fails the work, since there is no channel to insert
        // into.
        val liveChannelId = (liveChannelIdResult as DataResult.Success<Long?>).data ?: return Result.failure()

        var hasError = false
        // One request is made per date that getLiveTVInputDates returns for the current server
        // date.
        val deferredTVGuideRequests = ArteDateHelper.getLiveTVInputDates(serverTimeProvider.currentDate())
            .map {
                coroutineScope {
                    async(dispatcherProvider.ioDispatcher) {
                        emacRepository.getEmacList(it)
                    }
                }
            }

        // Errors only set a flag here, so every result is read before the failure is decided.
        for (result in deferredTVGuideRequests.awaitAll()) {
            when (result) {
                is DataResult.Success -> programs.addAll(result.data)
                is DataResult.Error -> hasError = true
            }
        }
        // A single failed day aborts the sync without inserting anything
        if (hasError) return Result.failure()

        return when (liveTvInputRepository.insertPrograms(liveChannelId, programs)) {
            is DataResult.Success -> Result.success()
            is DataResult.Error -> Result.failure()
        }
    }

    object Scheduler {
        fun schedule(context: Context) {
            // getInstance throws IllegalStateException if WorkManager is not initialized. The null
            // result makes the enqueue below a no-op.
            val workManager = try {
                WorkManager.getInstance(context)
            } catch (exception: IllegalStateException) {
                AppLog.e(exception, "WorkManager could not be initialized.")
                CrashHandler.handle(exception)
                null
            }

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Repeats every day with no initial delay.
            val workRequest = PeriodicWorkRequestBuilder<LiveTvInputWorker>(1, TimeUnit.DAYS)
                .addTag("PERIODIC_LIVE_TV_TAG")
                .setConstraints(constraints)
                .setInitialDelay(0, TimeUnit.MINUTES)
                .build()

            // With UPDATE, a repeated schedule call changes the existing work under this name
            // instead of adding a second periodic job.
            workManager?.enqueueUniquePeriodicWork(
                "PERIODIC_LIVE_TV_NAME",
                ExistingPeriodicWorkPolicy.UPDATE,
                workRequest
            )
        }
    }
}
