/*
 * Loads a program's playback configuration for the mobile player and, in live mode, the TV guide,
 * then passes the results to the shared handlers of PlayerContainerPresenter.
 * loadVideoConfigAndPlaylist picks one of three paths: a trailer request when forceReload is set,
 * a single config request outside live mode, or parallel live-config and TV-guide requests.
 * startLiveJob runs a polling loop while live mode holds, comparing the countdown and the program
 * on air with the current playback, then resetting playback or reloading the guide.
 * updateLocalVideoConfig compares a stored offline video's rights end time with a fresh config and
 * updates or re-queues the download. Both lateinit repositories must be assigned before these
 * methods run.
 */
package tv.arte.plus7.mobile.presentation.playback

import fr.evdevio.mesure.library.android.EstatStreamingTagger
import he.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import le.ApiResult
import le.Failure
import tv.arte.plus7.api.emac.EmacV3Root
import tv.arte.plus7.api.player.PlayerVideoResult
import tv.arte.plus7.api.presentation.ArteProgram
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager
import tv.arte.plus7.mobile.service.player.PlayerRepositoryMobile
import tv.arte.plus7.presentation.playback.PlayerContainerPresenter
import zf.PlayerContainerView
import java.util.concurrent.TimeUnit

class PlayerContainerPresenterMobile(
    isLoggedIn: Boolean,
    lang: String,
    addReminderEnabled: Boolean,
    pixelEnabled: Boolean,
    remindersEnabled: Boolean,
    externalPlayerEnabled: Boolean,
    keepProgressIndicatorInCacheEnabled: Boolean,
    offlineFeatureEnabled: Boolean,
    positionSource: EstatStreamingTagger.c_2
) : PlayerContainerPresenter<PlayerContainerView>(
    isLoggedIn = isLoggedIn,
    lang = lang,
    addReminderEnabled = addReminderEnabled,
    pixelEnabled = pixelEnabled,
    remindersEnabled = remindersEnabled,
    externalPlayerEnabled = externalPlayerEnabled,
    keepProgressIndicatorInCacheEnabled = keepProgressIndicatorInCacheEnabled,
    offlineFeatureEnabled = offlineFeatureEnabled,
    positionSource = positionSource
) {

    /**
     * Must be assigned before updateLocalVideoConfig runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var arteVideoDownloadManager: ArteVideoDownloadManager

    /**
     * Must be assigned before any loading or refresh method runs, for the same reason.
     */
    lateinit var playerRepositoryMobile: PlayerRepositoryMobile

    /**
     * Left empty; playback reaches the view through onPlaybackChanged.
     */
    override fun playVideo(directLink: String)  { /* no-op */ }

    override fun onPlaybackChanged(directLink: String, movieRights: Boolean, autoPlay: Boolean) {
        // The view takes autoPlay before movieRights, the reverse of this method's parameter
        // order.
        view.startPlayback(directLink, autoPlay, movieRights)
    }

    override fun loadVideoConfigAndPlaylist(reloadContent: Boolean) {
        boundCoroutineDelegate.launchWithErrorHandler({
            // Without a program id nothing is loaded, and no error is reported.
            val programId = programId ?: return@launchWithErrorHandler

            // A forced reload requests only the trailer, and the early return skips both the live
            // and the regular paths.
            if (forceReload) {
                val trailerResult = withContext(Dispatchers.IO) {
                    playerRepositoryMobile.getTrailer(programId)
                }
                trailerResult.fold(::handleSingleVideoResult, ::handleError)
                return@launchWithErrorHandler
            }
            // Outside live mode a single config request is enough, with no TV guide.
            if (!isLiveMode) {
                val playerResponse = withContext(Dispatchers.IO) {
                    playerRepositoryMobile.getVideoAndPlaylist(lang, programId, null, null, false)
                }
                playerResponse.fold(::handleSingleVideoResult, ::handleError)
                return@launchWithErrorHandler
            }
            // Both requests run concurrently on the IO dispatcher, and awaitAll waits for both. If
            // either coroutine throws, the exception leaves this block.
            val channelsResponse = listOf(
                async(Dispatchers.IO) {
                    // The program id goes into the fourth argument only during illico playback;
                    // otherwise that argument is null.
                    playerRepositoryMobile.getVideoAndPlaylist(lang, programId, "LIVE", programId.takeIf { isIllicoPlayback }, true)
                },
                async(Dispatchers.IO) {
                    emacProducer.getTvGuide(apiFormattedNow)
                }
            ).awaitAll()

            // The two results share a list with a common element type, so casts recover ApiResult,
            // and getOrNull guards the index.
            val playerResponse = channelsResponse.getOrNull(0) as? ApiResult<*>
            val emacResponse = channelsResponse.getOrNull(1) as? ApiResult<*>

            // The guide is applied only when both calls succeed. It is handled before the video
            // result so the schedule is current when playback starts.
            if (playerResponse is ApiResult.Success<*> && emacResponse is ApiResult.Success<*>) {
                handleTvGuideResult(emacResponse.value as EmacV3Root, false)
                handleSingleVideoResult(playerResponse.value as PlayerVideoResult)
            } else {
                // Only one error is reported. A player failure wins over a guide failure, and if
                // neither is a Failure the error is Failure.Unknown.
                when {
                    playerResponse is ApiResult.Failure<*> -> handleError(playerResponse.error as Failure)
                    emacResponse is ApiResult.Failure<*> -> handleError(emacResponse.error as Failure)
                    else -> handleError(Failure.Unknown)
                }
            }
        }, { handleError(Failure.ThrowableError(error = Exception("Error retrieving videoConfig data."))) })
    }

    override fun setCurrentProgram(program: ArteProgram, showOnTv: Boolean) {
        if (showOnTv) {
            currentProgram?.let {
                // The view is told only when the program shown on TV really changes. The first
                // program set, when currentProgram is still null, is stored silently.
                if (it.programId != program.programId) {
                    view.onLiveProgramChanged(program.programId, true)
                }
            }
        }
        currentProgram = program
    }

    override fun startLiveJob() {
        if (!isLiveMode) return
        // Launches only when there is no job or the last one is no longer active. A null job gives
        // null != false, which is true, and an active job gives false.
        if (liveJob?.isActive?.not() != false) {
            liveJob = boundCoroutineDelegate.launch {
                // isLiveMode is checked again on every pass, so leaving live mode ends the loop
                // after the current delay.
                while (isLiveMode) {
                    if (coroutineContext[Job]?.isActive == false) {
                        break
                    }

                    // The countdown is read through runInBackground rather than directly on the
                    // launching context.
                    val countdown = boundCoroutineDelegate.runInBackground { countdown }
                    if (countdown is PlayerContainerPresenter.Countdown.SuccessCountdown) {
                        if (isLiveContent) {
                            if (countdown.timeLeft > 0L) {
                                currentProgram?.let { details ->
                                    if (details.programId != currentPlayback?.id && currentPlayback != null) {
                                        logLiveJob("The player config doesn't match and should be again requested. Checking again in " +
                                                "60 seconds")
                                        if (isLiveContent) {
                                            resetPlaybackState()
                                        }
                                        delay(60_000)
                                    } else {
                                        // We're on time, we should inform the view of the current live program.
                                        logLiveJob("Everything is fine, checking in 30 seconds: Time Left: ${countdown.timeLeft}, " +
                                                " informing the activity of liveId. ")
                                        if (isLiveContent) {
                                            view.onLiveProgramChanged(details.programId, false)
                                        }
                                        delay(30_000)
                                    }
                                } ?: run {
                                    logLiveJob("Live program is null, checking in 30 seconds")
                                    delay(30_000)
                                }
                            } else {
                                logLiveJob("Should reload everything, checking again in 60 seconds")
                                if (isLiveContent) {
                                    resetPlaybackState()
                                }
                                delay(60_000)
                            }
                        } else if (isIllicoPlayback) {
                            if (countdown.timeLeft > 0L) {
                                logLiveJob("Illico mode: everything is fine, checking in 60 seconds. Time Left: ${countdown.timeLeft}")
                                delay(60_000)
                            } else {
                                logLiveJob("Illico mode: the current live program ended, reloading schedule")
                                loadOnlyTvGuide()
                                delay(60_000)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun logLiveJob(log: String) {
        Logger.debug("LiveJob %s", log)
    }

    override fun getTrackingId(): String  = view.currentTrackingId()
    /**
     * pixelEnabled alone chooses the reported device class.
     */
    override fun getTrackingDevice(): String  = if (pixelEnabled) "TABLET" else "MOBILE"

    override fun openVideo(programId: String, illicoMode: Boolean) {
        // illicoMode is not used; the view opens the program by id alone.
        view.openProgram(programId)
    }

    override suspend fun updateLocalVideoConfig(playerVideoResult: PlayerVideoResult) {
        // Despite its name, this holds the video's duration in seconds, used below to test whether
        // playback can still finish in time.
        val oldVideoRights = playerVideoResult
            .configAttributes().metadata.duration.seconds
        val oldAvailabilityDate = playerVideoResult
            .configAttributes().rights?.videoRightsEndLong
        val response = withContext(Dispatchers.IO) {
            playerRepositoryMobile.getVideoAndPlaylist(lang, playerVideoResult.programId, null, null,
                true)
        }

        // Failed responses are ignored, so the stored offline config stays as it was.
        if (response is ApiResult.Success<*>) {
            val newVideoConfigResult = (response.value as PlayerVideoResult).playerConfig
            val newAvailabilityDateLong = newVideoConfigResult.attributes.rights?.videoRightsEndLong
            // Nothing changes unless duration and both end times are known and the end time has
            // actually changed.
            if (newAvailabilityDateLong != null && oldVideoRights != null && oldAvailabilityDate != null) {
                if (newAvailabilityDateLong != oldAvailabilityDate) {
                    if (newAvailabilityDateLong != 0L) {
                        // The new end time is compared as an absolute millisecond value. With now
                        // at 1,000,000 ms and a duration of 3,600 s, the sum is 4,600,000, so an
                        // end time of 4,000,000 triggers the re-download.
                        val availabilityDateDeltaMillis = newAvailabilityDateLong
                        // If the video can no longer be watched to its end before the rights expire, download it again.
                        if (serverTimeProvider.now().millis() + TimeUnit.SECONDS.toMillis(oldVideoRights.toLong()) >= availabilityDateDeltaMillis) {
                            arteVideoDownloadManager.updateOfflineConfig(playerVideoResult.programId,
                                newVideoConfigResult, canBeDownloaded = true)
                            arteVideoDownloadManager.queueDownload(playerVideoResult.programId, true,
                                null, onlineKeysEnabled = true)
                        } else {
                            // Rights that were shortened, while the stored offline availability
                            // still runs past the new end, keep the video downloadable. Any other
                            // change marks it as not downloadable.
                            if (newAvailabilityDateLong < oldAvailabilityDate &&
                                playerVideoResult.offlineAvailabilityUntil > newAvailabilityDateLong) {
                                arteVideoDownloadManager.updateOfflineConfig(playerVideoResult.programId,
                                    newVideoConfigResult, canBeDownloaded = true)
                            } else {
                                arteVideoDownloadManager.updateOfflineConfig(playerVideoResult.programId,
                                    newVideoConfigResult, canBeDownloaded = false)
                            }
                        }
                    } else {
                        // An end time of zero takes the same update and re-queue as the case where
                        // the video can no longer finish in time.
                        arteVideoDownloadManager.updateOfflineConfig(playerVideoResult.programId,
                            newVideoConfigResult, true)
                        arteVideoDownloadManager.queueDownload(playerVideoResult.programId,
                            true, null, onlineKeysEnabled = true)
                    }
                }
            }
        }
    }
}
