/*
 * Drives a video player screen: it fetches a program's player config and playlist, chooses a
 * playback mode, builds a PlaybackController and its tracker, and pushes the result to the
 * attached view. Data flows from loadVideoConfigAndPlaylist through handleSingleVideoResult and
 * initializeVideoPlaybackObject to onNewPlaybackInfo, which applies the adult and warning gates
 * before calling view methods. The playbackMode, playbackStarted, firstLoad and currentPlayback
 * fields hold the shared state across these steps. For single live videos, handleLiveStatus and
 * scheduleLiveUpdate post reloadConfigurationRunnable on the main looper, so the config is
 * reloaded before start, during the broadcast and near its end. attachView must run before any
 * loading, because it creates the coroutine delegate, the reload runnable and the update delays.
 */
package tv.arte.plus7.presentation.playback

import android.os.Handler
import android.os.Looper
import com.batch.android.Batch
import fr.evdevio.mesure.library.android.EstatStreamingTagger
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import tv.arte.plus7.R
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.api.emac.EmacV3Root
import tv.arte.plus7.api.player.ConfigAttributes
import tv.arte.plus7.api.player.PlayerVideoResult
import tv.arte.plus7.api.presentation.ArteProgram
import tv.arte.plus7.api.util.date.ArteDate
import tv.arte.plus7.persistence.database.VideoPositionManager
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.playback.stream.StreamType
import tv.arte.plus7.service.api.ResponseCallback
import tv.arte.plus7.service.api.emac.EmacV3Producer
import tv.arte.plus7.service.api.player.PlayerRepository
import tv.arte.plus7.service.coroutine.BoundCoroutineDelegate
import tv.arte.plus7.service.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.util.PlaybackStatus
import view.PlayerView
import controller.PlaybackController
import result.ApiError
import mvp.BasePresenter
import tagging.AgfAnalytics
import app.tracking.PlaybackTracker
import tracking.VideoTracker
import utils.ArteUtils
import config.RemoteConfig
import logging.HeartbeatLog
import push.BatchHelper
import date.ArteDateHelper

/**
 * @class PlayerContainerPresenter
 * Base class used to handle Video viewing.
 *
 * It contains the majority of base viewing logic. Other [ PlayerContainerPresenter] are
 * only used for logic that are specific to the kind of video you are Viewing (Live, extra, illico...)
 *
 * When a new illico video is selected, [resetPlaybackState] then [loadVideoConfigAndPlaylist] are used
 * in order to load the new video.
 */
abstract class PlayerContainerPresenter<VIEW : PlayerView>(
    val pixelEnabled: Boolean,
    private var programId: String?,
    private var illicoMode: Boolean,
    private var liveMode: Boolean,
    private var forceReload: Boolean,
    private val warningEnabled: Boolean,
    private val adultEnabled: Boolean,
    private val geoBypass: Boolean,
    private val positionListener: EstatStreamingTagger.c_2,
    private var startPosition: Int = -1,
    extraId: String? = null
) : BasePresenter<VIEW>() {
    /**
     * Program from the TV guide, set through setCurrentProgram; the countdown and the live
     * countdown check read it.
     */
    private var currentProgram: ArteProgram? = null
    private var loadJob: Job? = null

    /**
     * Reloads the config and playlist when posted. It is assigned in attachView, and
     * handleSingleVideoResult and detachView read it, so those must not run before attachView.
     */
    private lateinit var reloadConfigurationRunnable: Runnable
    lateinit var analytics: Analytics
    lateinit var agfAnalytics: AgfAnalytics
    lateinit var videoBlocker: VideoBlocker
    lateinit var videoPositionManager: VideoPositionManager
    lateinit var arteUtilsWithContext: ArteUtils
    lateinit var preferenceFactory: PreferenceFactory
    lateinit var emacProducer: EmacV3Producer
    lateinit var playerRepository: PlayerRepository
    lateinit var serverTimeProvider: ServerTimeProvider
    lateinit var remoteConfig: RemoteConfig
    lateinit var boundCoroutineDelegate: BoundCoroutineDelegate

    /**
     * Kept as a property so the playbackMode initializer below can read it; that initializer runs
     * later in declaration order and sees this value.
     */
    private var extraId: String? = extraId
    private var playbackStarted: Boolean = false
    /**
     * The four delays are derived from baseIntervalMs in attachView; nextUpdateDelay is the last
     * delay chosen by scheduleLiveUpdate or handleLiveStatus.
     */
    private var maxUpdateDelay: Long = 0
    private var liveUpdateDelay: Long = 0
    private var minUpdateDelay: Long = 0
    private var nextUpdateDelay: Long = 0
    private var lastVideoResult: PlayerVideoResult? = null
    private var currentPlayback: PlaybackController? = null
    /**
     * Last info shown; the PLAY button reuses its texts and liveReady flag when leaving
     * LIVE_NO_AUTOPLAY.
     */
    private var lastPlaybackInfo: PlaybackController.PlaybackInfo? = null
    private val requestedLanguage: Lazy<String?> = lazy { null }
    private var adultGateShown: Boolean = false
    private var warningGateShown: Boolean = false

    /**
     * Precedence is illico, then live, then a non-empty extra id; live mode also forces programId
     * to "LIVE", so the first load asks for the live program.
     */
    private var playbackMode: PlaybackMode = when {
        illicoMode -> PlaybackMode.ILLICO
        liveMode -> PlaybackMode.LIVE.also {
            programId = "LIVE"
        }
        !this.extraId.isNullOrEmpty() -> PlaybackMode.EXTRA
        else -> PlaybackMode.NORMAL
    }

    /**
     * Trackers for non-live videos, keyed by program id, so returning to a video reuses its
     * tracker instead of creating a new one.
     */
    private val playbackObjects = HashMap<String, PlaybackTracker>()
    /**
     * The debug fake concert flag in attachView can shrink this to one second, which scales every
     * live update delay by the same factor.
     */
    private var baseIntervalMs = TimeUnit.MINUTES.toMillis(1) // default 1 minute
    /**
     * All reload runnables are posted here, so removeCallbacks on this handler cancels every
     * pending reload.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var firstLoad = true
    private val streamType: StreamType = StreamType.AUTO

    /**
     * Result of getCountdown. Error defaults to -1, so the "seconds left > 0" check for the live
     * countdown fails whenever there is no program or the mode is not live.
     */
    sealed class Countdown {
        data class Success(val secondsLeft: Long) : Countdown()
        data class Error(val secondsLeft: Long = -1) : Countdown()
    }

    /**
     * Clears per-video state before an illico switch, so the !playbackStarted branches of
     * handleSingleVideoResult and the first-load autoplay run again for the new video.
     */
    private fun resetPlaybackState() {
        getView().setLoading(false)
        firstLoad = true
        playbackStarted = false
        lastVideoResult = null
        currentPlayback = null
        nextUpdateDelay = maxUpdateDelay
    }

    /**
     * Resolves the start position in priority order: forced reload gives 0, then an explicit
     * startPosition >= 0, then a stored position. For guests the store keeps the last program id
     * and a position under duration. For logged-in users the position manager wins. A position
     * equal to the full duration counts as finished and is not resumed: with duration 3600 and
     * saved 3600, the result falls back to 0.
     */
    private suspend fun getWatchedPosition(
        programId: String,
        forceReload: Boolean,
        duration: Int,
        startPosition: Int
    ): Int {
        if (forceReload) {
            return 0
        }
        if (startPosition >= 0) {
            return startPosition
        }
        // The reloadPosition block only runs for guests, so a logged-in user with no saved
        // position starts at 0.
        val lastProgramId = preferenceFactory.store.programId
        var reloadPosition = 0
        if (!preferenceFactory.userPreferences.isLoggedIn && lastProgramId != null && lastProgramId == programId) {
            val storedPosition = preferenceFactory.store.duration
            if (storedPosition != duration) {
                reloadPosition = storedPosition
            }
        }
        if (!preferenceFactory.userPreferences.isLoggedIn) {
            return reloadPosition
        }
        // This reads from currentPlayback, so initializeVideoPlaybackObject must assign
        // currentPlayback before calling this method.
        val savedPosition =
            currentPlayback?.videoPositionManager?.getWatchedPosition(programId)
        return if (savedPosition != null && savedPosition != duration) savedPosition else reloadPosition
    }

    /**
     * Steps through the playlist in the way each mode needs: NORMAL opens the video without
     * autoplay, EXTRA plays it directly, and LIVE or ILLICO go through switchIllicoVideo. Other
     * modes ignore the request, and a null neighbour at either end of the playlist does nothing.
     */
    fun playAdjacentVideo(isNext: Boolean) {
        when (playbackMode) {
            PlaybackMode.NORMAL -> {
                val playback = currentPlayback ?: return
                val video = if (isNext) playback.playlist.next() else playback.playlist.previous()
                video?.let {
                    openVideo(it.providerId, false)
                }
            }
            PlaybackMode.LIVE, PlaybackMode.ILLICO -> {
                switchIllicoVideo(if (isNext) LiveIllicoVideo.NEXT else LiveIllicoVideo.PREVIOUS, false)
            }
            PlaybackMode.EXTRA -> {
                val playback = currentPlayback ?: return
                val video = if (isNext) playback.playlist.next() else playback.playlist.previous()
                video?.let {
                    playVideo(it.providerId)
                }
            }
            else -> { }
        }
    }

    /**
     * Applies a freshly loaded config. It drops the result if it no longer matches programId, then
     * chooses among the geoblocked, replay, status-only and live-broadcast branches and finally
     * reschedules live updates.
     */
    private suspend fun handleSingleVideoResult(result: PlayerVideoResult) {
        // Cancels any pending reload first, so handleLiveStatus can schedule exactly one new one.
        mainHandler.removeCallbacks(reloadConfigurationRunnable)

        // Guards against a stale response after the user switched programs; EXTRA mode and forced
        // reloads accept any id.
        if (result.programId != programId && playbackMode != PlaybackMode.EXTRA && !forceReload) {
            return
        }

        lastVideoResult = result

        if (result.isOfflineVideo()) {
            prepareOfflineVideo(result)
        }

        val videoConfig = result.configAttributes()

        // Outside the live modes and EXTRA, the config's live flag picks the mode, so a standalone
        // live video becomes SINGLE_LIVE, which handleLiveStatus depends on.
        if (!isLiveMode() && playbackMode != PlaybackMode.EXTRA) {
            playbackMode = if (videoConfig.live) PlaybackMode.SINGLE_LIVE else PlaybackMode.NORMAL
        }

        val isGeoblocked =
            result.configAttributes().restriction?.geoblocking?.restrictedArea ?: false

        // Branches are checked top to bottom, so the geoblock check wins over rights and streams.
        when {
            isGeoblocked || geoBypass -> {
                getView().showGeoblocked(videoConfig.playerImageUrl, PlaybackStatus.GEOBLOCKED)

                val notAvailableMessage = if (isLiveContent()) R.string.live__info_stream_currently_not_available else R.string.error__not_available_for_location_text
                getView().showError(notAvailableMessage)
            }

            // Replay
            (videoConfig.rights?.let { rights ->
                val utcTime = serverTimeProvider.now().time
                // The rights window is inclusive and an end of 0 means no end: begin 1000, end 0
                // and now 5000 pass, while begin 1000, end 4000 and now 5000 fail.
                rights.videoRightsBeginLong <= utcTime && (rights.videoRightsEndLong == 0L || rights.videoRightsEndLong >= utcTime)
            } ?: false) && !videoConfig.streams.isNullOrEmpty() && !playbackStarted -> {
                showVideoInfo(videoConfig)
                initializeVideoPlaybackObject(
                    result,
                    videoConfig.stat != null && !playbackStarted
                )
                handleLiveStatus()
                return
            }

            // Without streams, or for non-live content outside its rights window, only a status
            // screen is shown; the status is read on the IO dispatcher. If playback already
            // started, nothing is shown and control falls through to the final handleLiveStatus.
            videoConfig.streams.isNullOrEmpty() || !isLiveContent() -> {
                if (!playbackStarted) {
                    val playbackStatus = withContext(Dispatchers.IO) { videoConfig.playbackStatus }

                    handleStatus(videoConfig, playbackStatus)
                    handleLiveStatus()
                    return
                }
            }

            // Live video is Broadcasting
            else -> {
                showVideoInfo(videoConfig)

                // Both countdown variants carry seconds, so an Error simply yields -1.
                val countdownValue = when (val steps = getCountdown()) {
                    is Countdown.Success -> steps.secondsLeft
                    is Countdown.Error -> steps.secondsLeft
                }

                // The countdown-enabled tracker is used only when this config belongs to the
                // program in the TV guide, time is left, the program has livestream rights and
                // stats exist.
                val showCountdown = videoConfig.metadata.providerId == currentProgram?.programId &&
                        countdownValue > 0 &&
                        currentProgram?.hasLivestreamRights() == true &&
                        videoConfig.stat != null

                initializeVideoPlaybackObject(result, showCountdown)
            }
        }
        handleLiveStatus()
    }

    /**
     * Chooses the screen by the enum's ordinal, not by named constants, so reordering
     * PlaybackStatus changes behaviour. Ordinals 2 to 5 show a status with the rights begin date
     * (epoch 0 when rights are missing), 6 and 7 show the geoblocked screen, and others show
     * nothing.
     */
    private fun handleStatus(videoConfig: ConfigAttributes, playbackStatus: PlaybackStatus) {
        when (playbackStatus.ordinal) {
            2, 3, 4, 5 -> {
                getView().showStatus(
                    videoConfig.playerImageUrl,
                    ArteDate.fromTimestamp(videoConfig.rights?.videoRightsBeginLong ?: 0L),
                    playbackStatus
                )
            }
            6, 7 -> {
                getView().hideLoading()
                getView().showGeoblocked(
                    videoConfig.playerImageUrl,
                    playbackStatus
                )
            }
            else -> { }
        }
    }

    /**
     * Extracts the current live program off the main thread; a null program leaves currentProgram
     * unchanged.
     */
    private suspend fun handleTvGuideResult(result: EmacV3Root, isDialogDisplayed: Boolean) {
        val program = withContext(Dispatchers.IO) {
            result.tempLiveProgram()
        }

        program?.let { setCurrentProgram(it, isDialogDisplayed) }
    }

    /**
     * Subclasses override this to react to program changes; overrides should still store the
     * program, since getCountdown reads it.
     */
    open fun setCurrentProgram(current: ArteProgram, isDialogDisplayed: Boolean) {
        this.currentProgram = current
    }

    /**
     * Builds the tracker and PlaybackController for a result, starts stream tracking for new
     * videos, resolves the start position and hands the new PlaybackInfo to onNewPlaybackInfo. The
     * isLiveStream flag goes into both the controller and the tracker.
     */
    private suspend fun initializeVideoPlaybackObject(
        result: PlayerVideoResult,
        isLiveStream: Boolean
    ) {
        HeartbeatLog.log("initializeVideoPlaybackObject: Initializing new VideoObject")
        var isNewVideo = false

        // Live configs always get a fresh tracker that is never cached, so each live load starts
        // new tracking.
        val apiTrackingVideo = if (result.configAttributes().live) {
            isNewVideo = true

            if (isLiveContent()) {
                getView().showLiveLoading()
            }

            createVideoObject(
                result.programId,
                result.configAttributes().metadata.title,
                true,
                false,
                isLiveStream
            )
        } else {
            // Non-live videos reuse the cached tracker; only a cache miss counts as a new video,
            // which controls whether tracking starts below.
            playbackObjects[result.programId].let {
                if (it == null) {
                    isNewVideo = true
                    createVideoObject(
                        result.programId,
                        result.playerConfig.attributes.metadata.title,
                        result.playerConfig.attributes.live,
                        result.isOfflineVideo(),
                        isLiveStream
                    ).also { tracking -> playbackObjects[result.programId] = tracking }
                } else {
                    it
                }
            }

        }

        val defaultQuality = if (result.isOfflineVideo()) {
            StreamType.AUTO
        } else {
            // Maps the stored quality index: 0 gives HD, 1 MD, 2 SD, and anything else AUTO. When
            // nothing is stored, the default StreamType's index is used. Offline videos always use
            // AUTO.
            when (preferenceFactory.sharedPreferences.getInt("sharedPrefStreamQuality", streamType.qualityIndex)) {
                0 -> StreamType.HD
                1 -> StreamType.MD
                2 -> StreamType.SD
                else -> StreamType.AUTO
            }
        }

        currentPlayback = PlaybackController(defaultQuality, getTrackingId(), result, videoBlocker, videoPositionManager, preferenceFactory.store, isLiveStream, apiTrackingVideo, playbackMode)

        val streamingURL = currentPlayback?.getStream()

        // Tracking starts only once per new tracker and only if a stream URL exists.
        if (streamingURL != null && isNewVideo) {

            // For live configs the AGF length is forced to 86400 when it differs; replay data is
            // passed through unchanged.
            val agfStat = if (result.playerConfig.attributes.live) {
                result.configAttributes().stat?.agf?.let { agf ->
                    if (agf.length == 86400) agf else agf.copy(length = 86400)
                }
            } else {
                result.configAttributes().stat?.agf
            }

            (apiTrackingVideo as VideoTracker).run {
                result.configAttributes().stat?.eStat?.let { estatData ->
                    val streamingType = if (result.playerConfig.attributes.live) {
                        EstatStreamingTagger.StreamingType.LIVE
                    } else {
                        EstatStreamingTagger.StreamingType.REPLAY
                    }
                    // eStat tagging uses LIVE or REPLAY from the config's live flag, independent
                    // of the presenter's playbackMode.
                    estatTagger.start(streamingURL, estatData, streamingType , isLiveStream)
                }
                if (isLiveStream) {
                    agfStat?.let { agf ->
                        if (result.playerConfig.attributes.live) {
                            agf.liveStream = true
                        }
                        agfTracker.track(agf)
                    }
                }
            }
        } else if (!isNewVideo) {
            if (isLiveStream && playbackMode == PlaybackMode.ILLICO) {
                (apiTrackingVideo as VideoTracker).run {
                    result.configAttributes().stat?.agf?.let { agf ->
                        agfTracker.track(agf)
                    }
                }
            }
        }

        val playbackInfo =
            withContext(Dispatchers.IO) {
                // The live flag is passed as forceReload, so live configs always start at position
                // 0.
                currentPlayback?.let { currentPlayback ->
                    val watchedPosition = getWatchedPosition(
                        result.programId,
                        result.configAttributes().live,
                        result.configAttributes().metadata.duration.seconds ?: 0,
                        startPosition
                    )
                    currentPlayback.createPlaybackInfo(
                        currentPlayback.getStream(),
                        currentPlayback.streamSelector.selectedId(),
                        watchedPosition,
                        false
                    )
                }
            }
        // Reset after use, so an explicit start position applies only to the first video loaded.
        startPosition = -1
        onNewPlaybackInfo(playbackInfo)
    }

    fun canAutoplay(): Boolean = playbackMode.canAutoplay()

    fun isIllicoPlayback(): Boolean =
        playbackMode == PlaybackMode.ILLICO

    /**
     * Unlike isLiveContent, this checks a fixed set of modes and excludes SINGLE_LIVE, so
     * getCountdown and the "LIVE" playlist id only apply to the channel live modes.
     */
    private fun isLiveMode(): Boolean =
        playbackMode == PlaybackMode.LIVE || playbackMode == PlaybackMode.ILLICO || playbackMode == PlaybackMode.LIVE_NO_AUTOPLAY

    private fun isLiveContent(): Boolean = playbackMode.isLive()

    /**
     * Downgrades LIVE to LIVE_NO_AUTOPLAY when the store's isLive flag is false; the return value
     * tells the caller which live screen to show.
     */
    fun switchToLiveNoAutoplay(): Boolean {
        if ((playbackMode == PlaybackMode.LIVE || playbackMode == PlaybackMode.LIVE_NO_AUTOPLAY) && !preferenceFactory.store.isLive) {
            playbackMode = PlaybackMode.LIVE_NO_AUTOPLAY
            return true
        }
        return false
    }

    /**
     * Fetches the video and its playlist on the IO dispatcher inside the presenter-bound scope.
     * Without a programId it does nothing. The second lambda turns any launch error into a generic
     * failure.
     */
    open fun loadVideoConfigAndPlaylist(fullPlaylist: Boolean = false) {
        boundCoroutineDelegate.launch({
            val requestedProgramId = programId ?: return@launch
            // Live modes request the shared "LIVE" playlist instead of a playlist keyed by program
            // id.
            val playlist = if (isLiveMode()) "LIVE" else requestedProgramId
            val videoAndPlaylistResult = withContext(Dispatchers.IO) {
                playerRepository.getVideoAndPlaylist(
                    requestedProgramId,
                    playlist
                )
            }
            videoAndPlaylistResult.handle(
                { videoResult -> handleSingleVideoResult(videoResult) },
                { failure -> handleFailure(failure) }
            )
        }, {
            handleFailure(ApiError.Exception(Exception("Error retrieving videoConfig data.")))
        })
    }

    /**
     * Maps player buttons to actions; unlisted buttons are ignored.
     */
    fun handleButtonClick(playerButton: PlayerButtons) {
        when (playerButton) {
            PlayerButtons.PLAY -> {
                if (playbackMode == PlaybackMode.LIVE_NO_AUTOPLAY) {
                    playbackMode = PlaybackMode.LIVE
                    getView().showLive(lastPlaybackInfo?.primaryInfo, lastPlaybackInfo?.secondaryInfo, lastPlaybackInfo?.liveReady == true)
                }
            }
            PlayerButtons.PREVIOUS -> {
                playAdjacentVideo(false)
            }
            PlayerButtons.NEXT -> {
                playAdjacentVideo(true)
            }
            PlayerButtons.LIVE -> {
                // Listeners are notified before the state switches, so they receive "LIVE" while
                // playbackMode still holds the previous mode.
                onPlaybackChanged("LIVE", push = false, autoplay = false)
                this.programId = "LIVE"
                this.illicoMode = false
                this.liveMode = true
                forceReload = false
                playbackMode = PlaybackMode.LIVE

                // Mode is set to LIVE first so switchToLiveNoAutoplay can evaluate it and possibly
                // downgrade it before the matching screen is chosen.
                if (switchToLiveNoAutoplay()) {
                    getView().showLiveNoAutoplay()
                } else {
                    getView().showLive(null, null, false)
                }

                loadVideoConfigAndPlaylist()
            }
            PlayerButtons.CURRENT -> switchIllicoVideo(LiveIllicoVideo.CURRENT, false)
            else -> {}
        }
    }

    /**
     * @param programId The id of the program to play
     */
    open fun onPlaybackChanged(programId: String?, push: Boolean, autoplay: Boolean) {}

    /**
     * @param latestPlaybackInfo Latest Technical informations about the ongoing video
     */
    open fun onNewPlaybackInfo( latestPlaybackInfo: PlaybackController.PlaybackInfo?) {
        // Without a controller or info, the update is treated as a failure, which shows an error
        // only before playback started.
        val playback = currentPlayback
        if (playback == null || latestPlaybackInfo == null) {
            handleFailure(ApiError.Exception(Exception("Error while getting new PlaybackInformation")))
            return
        }

        HeartbeatLog.log("######### onNewPlaybackInfo")
        HeartbeatLog.log("VIDEO URL %s", latestPlaybackInfo.media.url)

        // Only autoplayed items send their tracking event at this point.
        if (latestPlaybackInfo.autoplay) {
            latestPlaybackInfo.trackingEvent?.let {
                latestPlaybackInfo.media.tracker.let { trackerInterface ->
                    (trackerInterface as PlaybackTracker).track(it)
                }
            }
        }

        // A gate is skipped when the mode autoplays or the content lacks the flag and the matching
        // setting is off. It is "not showed" when needed and not yet shown; a shown adult gate
        // also counts as a shown warning gate.
        val isAdultGateEligible =
            playback.playbackMode.canAutoplay() || (!playback.videoResult.configAttributes().isAdult && !adultEnabled)
        val isWarningGateEligible =
            playback.playbackMode.canAutoplay() || (!playback.videoResult.configAttributes().isWarning && !warningEnabled)
        val isAdultGateNotShowed = !isAdultGateEligible && !isGateDisplayed(true)
        val isWarningGateNotShowed = !isWarningGateEligible && !isGateDisplayed(false)

        // Live content is always allowed. Otherwise a pending adult gate requires the adult
        // blocker to be off, no pending warning gate allows playback, and a pending warning gate
        // requires the warning blocker to be off. Blocked content leaves the view loading.
        val isPlaybackAuthorized = if (isLiveContent()) true else when {
            isAdultGateNotShowed -> !playback.videoBlocker.blockerSettings.isAdultBlocked()
            !isWarningGateNotShowed -> true
            else -> !playback.videoBlocker.blockerSettings.isWarningBlocked()
        }
        if (isPlaybackAuthorized) {
            var adultContent = false
            // Gates appear only for non-live content or illico playback; the adult gate has
            // precedence, and marking it shown prevents it from appearing again.
            if (!isLiveContent() || isIllicoPlayback()) {
                if (isAdultGateNotShowed) {
                    getView().showAdultGate(true, false)
                    adultGateShown = true
                    adultContent = true
                } else if (isWarningGateNotShowed) {
                    getView().showAdultGate(false, true)
                    warningGateShown = true
                    adultContent = true
                }
            }

            when (playbackMode) {
                PlaybackMode.NORMAL -> {
                    getView().showNormal(
                        latestPlaybackInfo.primaryInfo,
                        latestPlaybackInfo.secondaryInfo,
                    )
                    getView().setNextVideo(playback.playlist.next())
                }
                PlaybackMode.LIVE -> getView().showLive(
                    latestPlaybackInfo.primaryInfo,
                    latestPlaybackInfo.secondaryInfo,
                    latestPlaybackInfo.liveReady
                )
                PlaybackMode.LIVE_NO_AUTOPLAY -> getView().showLiveNoAutoplay()
                PlaybackMode.ILLICO -> getView().showIllico(
                    latestPlaybackInfo.primaryInfo,
                    latestPlaybackInfo.secondaryInfo,
                    true
                )
                PlaybackMode.SINGLE_LIVE -> getView().showSingleLive()
                PlaybackMode.EXTRA -> {
                    getView().showExtra(
                        latestPlaybackInfo.primaryInfo,
                        latestPlaybackInfo.secondaryInfo
                    )
                    getView().setNextVideo(playback.playlist.next())
                }
                else -> { }
            }

            lastPlaybackInfo = latestPlaybackInfo
            // Playback starts automatically when no gate was just shown and the first load is
            // pending, or when the info itself requests autoplay.
            getView().updatePlayback(latestPlaybackInfo, (adultContent == false && isFirstLoadPending()) || latestPlaybackInfo.autoplay, latestPlaybackInfo.streamChanged)
            getView().setPlayerTitle(playback.title)

            // A stream change during ongoing live playback needs an explicit player refresh.
            if (playbackStarted && latestPlaybackInfo.streamChanged && isLiveContent()) {
                getView().refreshPlayer()
            }

            playbackStarted = true
            // firstLoad stays true while a gate is on screen, so the first load can still autoplay
            // once the gate is passed.
            if (!adultContent) {
                firstLoad = false
            }

            if (isLiveContent()) {
                refreshPlayerView()
            }
        } else {
            getView().setLoading(true)
        }
    }

    /**
     * Saves the position and updates the progress indicator. It returns false when nothing is
     * saved: no tag, an autoplay mode, a forced reload, no controller, or a near-start position of
     * an already-stored program.
     */
    fun persistWatchPosition(
        tag: String?,
        completed: Boolean,
        playbackPosition: Int
    ): Boolean {

        if (tag == null || playbackMode.canAutoplay() || forceReload) return false
        val playback = currentPlayback ?: return false

        val currentArteProgramId = playback.getProgramId()

        if (!isLiveContent()) {
            serverTimeProvider.now()
            if (BatchHelper.enabled) {
                Batch.User.editor().addTag("watched_recently", currentArteProgramId
                ).save()
            }
        }

        // A missing duration becomes 1, which avoids a division by zero and disables the progress
        // indicator through the videoDuration > 1 check.
        val videoDuration =
            playback.videoResult.configAttributes().metadata.duration.seconds ?: 1
        val lastSecond = if (completed) videoDuration else playbackPosition

        // Example: duration 3600 and position 1800 give 50%, past the 300 s threshold, so progress
        // shows as started. At 3500 (97%) or when completed, it shows as finished.
        val videoPositionPercent = (lastSecond * 100.0f) / videoDuration

        if (lastSecond > 300 && videoDuration > 1) {
            if (videoPositionPercent >= 95f || completed) {
                getView().showProgressFinished()
            } else {
                getView().showProgressStarted()
            }
        }

        // Skips the save when the store already holds this program with the same duration and the
        // position is under 30 s.
        if (preferenceFactory.store.programId == playback.getProgramId() &&
            preferenceFactory.store.duration == videoDuration &&
            lastSecond < 30
        ) {
            return false
        }

        // The save runs asynchronously, errors are ignored, and it is cancelled on detach.
        boundCoroutineDelegate.launch({
            videoPositionManager.save(playback.getProgramId(), lastSecond)
        }, {
        }
        )

        return true
    }

    /**
     * True only before the first successful display, with a controller present and either the
     * store's live flag or a forced reload set.
     */
    open fun isFirstLoadPending(): Boolean {
        return (preferenceFactory.store.isLive || forceReload) && currentPlayback != null && firstLoad
    }

    /**
     * Sends Batch events only when Batch is enabled. Live content sends the live program plus
     * category events, other content sends id, title and category events, and nothing is sent
     * without a controller.
     */
    fun trackWatchedEvent() {
        currentPlayback?.let { currentPlayback ->
            if (isLiveContent()) {
                val arteProgramId = currentPlayback.getProgramId()
                val category = currentPlayback.getCategory()
                val subCategory = currentPlayback.getSubCategory()

                if (BatchHelper.enabled) {
                    Batch.User.trackEvent(
                        "watched_live_tv",
                        arteProgramId
                    )
                    Batch.User.trackEvent(
                        "watched_video_category",
                        category
                    )
                    Batch.User.trackEvent(
                        "watched_video_subcategory",
                        subCategory
                    )
                }
            } else {
                val programId = currentPlayback.getProgramId()
                val videoTitle = currentPlayback.videoResult.configAttributes().metadata.title
                val category = currentPlayback.getCategory()
                val subCategory = currentPlayback.getSubCategory()

                if (BatchHelper.enabled) {
                    Batch.User.trackEvent("watched_video_id", programId)
                    Batch.User.trackEvent(
                        "watched_video_title",
                        videoTitle
                    )
                    Batch.User.trackEvent(
                        "watched_video_category",
                        category
                    )
                    Batch.User.trackEvent(
                        "watched_video_subcategory",
                        subCategory
                    )
                }
            }
        }
    }

    /**
     * Subclasses prepare offline media here; it runs before the config attributes are read.
     */
    open suspend fun prepareOfflineVideo(result: PlayerVideoResult) { }

    /**
     * Cancels all bound coroutines and pending reloads so no work reaches a cleared view.
     */
    open override fun detachView() {
        viewReference?.clear()
        viewReference = null
        boundCoroutineDelegate.cancel()
        mainHandler.removeCallbacks(reloadConfigurationRunnable)
    }

    /**
     * A new SupervisorJob-backed delegate is created on each attach, since detachView cancels the
     * previous one. Loading only restarts if playback never began.
     */
    open override fun attachView(view: VIEW) {
        viewReference = WeakReference(view)
        this.attached = true
        boundCoroutineDelegate = BoundCoroutineDelegate(SupervisorJob())
        if (!playbackStarted && !programId.isNullOrEmpty()) {
            loadVideoConfigAndPlaylist()
        }
        reloadConfigurationRunnable = Runnable {
            loadVideoConfigAndPlaylist()
        }

        if (preferenceFactory.debugPreferences.preferences.getBoolean("debug.USE_FAKE_CONCERT", false)) {
            baseIntervalMs = TimeUnit.SECONDS.toMillis(1)
        }

        // With the default one-minute base this gives 30, 15 and 2 minutes; with the debug flag it
        // gives 30, 15 and 2 seconds.
        maxUpdateDelay = 30 * baseIntervalMs
        liveUpdateDelay = 15 * baseIntervalMs
        minUpdateDelay = 2 * baseIntervalMs
        nextUpdateDelay = maxUpdateDelay
    }

    /**
     * @return how much time left before the end of the live video.
     */
    private fun getCountdown(): Countdown {
        // Seconds left = program duration minus the time elapsed since the rights began. Example:
        // 3600 s duration and a start 1000 s ago give 2600.
        val program = this.currentProgram
        if (isLiveMode() && program != null) {
            val liveStartTime = ArteDate.fromTimestamp(program.videoRightsBeginLong)
            val durationMillis = program.durationInSeconds * 1000
            val msSinceLivestreamStart = serverTimeProvider.now().time - liveStartTime.time
            return Countdown.Success((durationMillis - msSinceLivestreamStart) / 1000)
        }
        return Countdown.Error()
    }

    /**
     * Handles the UI while the video is Live and Pre-Live logic
     *
     * During pre-live, schedules configuration updates until the video starts.
     * Once the video starts, schedules a call in time until the video ends
     */
    fun handleLiveStatus() {
        // Falls back to the controller's config when no fresh result is stored.
        val videoConfig = lastVideoResult?.configAttributes()
            ?: currentPlayback?.videoResult?.configAttributes()

        if (videoConfig != null) {
            // Scheduling applies only to a single live video whose config matches the requested
            // program and that has both rights timestamps set.
            if (videoConfig.live && playbackMode == PlaybackMode.SINGLE_LIVE && videoConfig.metadata.providerId == programId) {
                val playbackRightsBeginStamp = videoConfig.rights?.videoRightsBeginLong ?: 0L
                val playbackRightsEndStamp = videoConfig.rights?.videoRightsEndLong ?: 0L

                if (playbackRightsBeginStamp > 0 && playbackRightsEndStamp > 0) {
                    val utcTime = serverTimeProvider.now().time
                    val timeUntilLivestreamStart = playbackRightsBeginStamp - utcTime
                    val videoEndDeltaTime = playbackRightsEndStamp - utcTime

                    // Start more than minUpdateDelay away: pre-live updates. Already started and
                    // the end more than minUpdateDelay away: live updates. Start within
                    // minUpdateDelay: one final reload. Anything else, for example the end within
                    // minUpdateDelay or already passed, shows the stream as ended.
                    when {
                        timeUntilLivestreamStart > 0 && timeUntilLivestreamStart > minUpdateDelay -> {
                            scheduleLiveUpdate(timeUntilLivestreamStart, false)
                        }

                        timeUntilLivestreamStart < 0 && videoEndDeltaTime > 0 && videoEndDeltaTime > minUpdateDelay -> {
                            scheduleLiveUpdate(videoEndDeltaTime, true)
                        }

                        // Schedule one last update for the video to start
                        timeUntilLivestreamStart > 0 && videoEndDeltaTime > 0 && timeUntilLivestreamStart <= minUpdateDelay -> {
                            HeartbeatLog.log("Live Video - PRE-LIVE - Last Update before going LIVE")
                            mainHandler.postDelayed(reloadConfigurationRunnable, minUpdateDelay)
                            nextUpdateDelay = liveUpdateDelay
                        }

                        else -> {
                            HeartbeatLog.log("Live Video - ENDED - Turning stream off")
                            getView().showStreamEnded(videoConfig.playerImageUrl)
                        }
                    }
                }
            }
        } else if (playbackStarted && playbackMode == PlaybackMode.SINGLE_LIVE) {
            mainHandler.postDelayed(reloadConfigurationRunnable, minUpdateDelay)
        }
    }

    /**
     * Resets the geoblock overlay to DEFAULT, then sets the title and the tracking pixel.
     */
    private fun showVideoInfo(videoConfig: ConfigAttributes) {
        getView().showGeoblocked(videoConfig.playerImageUrl, PlaybackStatus.DEFAULT)
        getView().showTitle(videoConfig.metadata.title, videoConfig.metadata.subtitle)
        getView().setPixelUrl(videoConfig.getPixelUrl(pixelEnabled))
    }

    /**
     * Subclasses can return an id for the PlaybackController; null by default.
     */
    open fun getTrackingId(): String? {
        return null
    }

    abstract fun getTrackingDevice(): String

    /**
     * Builds the VideoTracker with the user id and device from the subclass. isTrackingReady
     * carries the caller's live-stream/countdown flag.
     */
    private fun createVideoObject(
        programId: String,
        title: String,
        isLive: Boolean,
        isOffline: Boolean,
        isTrackingReady: Boolean
    ): PlaybackTracker {
        return VideoTracker(
            arteUtilsWithContext.context,
            programId,
            title,
            analytics,
            agfAnalytics,
            preferenceFactory.userPreferences.userId,
            getTrackingDevice(),
            isLive,
            isOffline,
            positionListener,
            isTrackingReady
        )
    }

    /**
     * The warning gate counts as displayed if either gate was shown; the adult gate only counts
     * itself.
     */
    private fun isGateDisplayed(adultGate: Boolean): Boolean {
        return if (adultGate) {
            adultGateShown
        } else {
            warningGateShown.or(adultGateShown)
        }
    }

    enum class LiveIllicoVideo {
        CURRENT,
        PREVIOUS,
        NEXT,
        TO_LIVE // Switches to the live video
    }

    /**
     * Formats server time, not the device clock.
     */
    fun getApiFormattedNow(): String =
        ArteDateHelper.ARTE_API_DATE_FORMATTER.print(serverTimeProvider.now().time)

    /**
     * Waits half the remaining time, capped at maxUpdateDelay and floored at minUpdateDelay. With
     * a one-minute base: 180 min left gives 30 min, 10 min gives 5, and 3 min gives 2. A delay
     * outside [min, deltaTime) falls back to waiting the full delta.
     */
    private fun scheduleLiveUpdate(deltaTime: Long, isStreamOn: Boolean) {
        nextUpdateDelay =
            if (deltaTime > 2 * maxUpdateDelay) maxUpdateDelay else maxOf(deltaTime / 2, minUpdateDelay)

        if (nextUpdateDelay in minUpdateDelay until deltaTime) {
            HeartbeatLog.log(
                "Live Video - %s - Next update in: %s. %s in: %s",
                if (isStreamOn) "LIVE" else "PRE-LIVE",
                ArteDateHelper.format(nextUpdateDelay, preferenceFactory.languagePreferences.locale),
                if (isStreamOn) "Ends" else "Starts",
                ArteDateHelper.format(deltaTime, preferenceFactory.languagePreferences.locale)
            )
            mainHandler.postDelayed(reloadConfigurationRunnable, nextUpdateDelay)
        } else {
            HeartbeatLog.log("handleLiveStatus: fallback case, checking again at the time delta")
            nextUpdateDelay = deltaTime
            mainHandler.postDelayed(reloadConfigurationRunnable, deltaTime)
        }
    }

    /**
     * Before playback starts, errors are shown: HTTP by code, network as unavailable, others with
     * only the message. After playback starts, they only trigger live-status rescheduling.
     */
    open fun handleFailure(failure: ApiError) {
        if (!playbackStarted) {
            val error = when (failure) {
                is ApiError.Http -> ResponseCallback.ErrorResponse.fromCode(failure.code)
                is ApiError.Network -> ResponseCallback.ErrorResponse.NETWORK_UNAVAILABLE
                else -> null
            }
            getView().showFailure(error, ApiError.toThrowable(failure).message)
        } else {
            handleLiveStatus()
        }
    }

    /**
     * Resolves the target id from the playlist (null for CURRENT or without a controller),
     * switches to ILLICO mode and reloads. isNew is passed as the push flag and also resets
     * playback state.
     */
    open fun switchIllicoVideo(playerButton: LiveIllicoVideo, isNew: Boolean) {
        val videoId = currentPlayback?.let { playback ->
            when (playerButton) {
                LiveIllicoVideo.CURRENT -> null
                LiveIllicoVideo.PREVIOUS -> playback.playlist.previous()?.providerId
                LiveIllicoVideo.NEXT -> playback.playlist.next()?.providerId
                LiveIllicoVideo.TO_LIVE -> "LIVE"
            }
        }
        onPlaybackChanged(videoId, push = isNew, autoplay = false)
        this.programId = videoId
        this.illicoMode = true
        this.liveMode = false
        forceReload = false
        playbackMode = PlaybackMode.ILLICO
        getView().showIllico(null, null, false)
        if (isNew) {
            resetPlaybackState()
        }
        loadVideoConfigAndPlaylist()
    }

    abstract fun playVideo(videoProgramId: String)

    abstract fun openVideo(videoProgramId: String, autoplay: Boolean)

    abstract fun refreshPlayerView()

}
