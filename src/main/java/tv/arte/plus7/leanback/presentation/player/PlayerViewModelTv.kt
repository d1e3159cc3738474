package tv.arte.plus7.leanback.presentation.player

import analytics.AgfAnalytics
import analytics.MediametrieAnalytics
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.settings2.BuildConfigValues
import date.toMilliseconds
import device.DeviceInfo
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveEvent
import logging.AppLog
import tracking.Tracker
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacTeaser
import tv.arte.plus7.core.model.emac.EmacUtils
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.model.result.Result
import tv.arte.plus7.core.model.result.ResultError
import tv.arte.plus7.core.model.result.mapResultError
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.core.ui.navigation.DeepLinkResolver
import tv.arte.plus7.core.ui.playback.PlaybackMode
import tv.arte.plus7.core.ui.playback.PlayerViewModel
import tv.arte.plus7.leanback.WatchNextUtils
import tv.arte.plus7.leanback.presentation.home.ZonePresentationModel
import tv.arte.plus7.util.userstatus.UserStatusManager
import zone.SearchZone

class PlayerViewModelTv(
    agfAnalytics: AgfAnalytics,
    evdevioAnalytics: MediametrieAnalytics,
    emacRepository: EmacRepository,
    deepLinkResolver: DeepLinkResolver,
    deviceInfo: DeviceInfo,
    dispatcherProvider: DispatcherProvider,
    favouriteManager: FavouriteManager,
    myArteRepository: MyArteRepository,
    preferenceFactory: PreferenceFactory,
    playerRepository: PlayerRepository,
    serverTimeProvider: ServerTimeProvider,
    userStatusManager: UserStatusManager,
    videoBlocker: VideoBlocker,
    videoPositionManager: VideoPositionManager,
    serverSideTrackingRepository: ServerSideTrackingRepository,
    tracker: Tracker,
    buildConfigValues: BuildConfigValues,
    private val watchNextUtils: WatchNextUtils,
) : PlayerViewModel(
    agfAnalytics,
    evdevioAnalytics,
    emacRepository,
    deepLinkResolver,
    deviceInfo,
    dispatcherProvider,
    favouriteManager,
    myArteRepository,
    preferenceFactory,
    playerRepository,
    serverTimeProvider,
    userStatusManager,
    videoBlocker,
    videoPositionManager,
    serverSideTrackingRepository,
    tracker,
    buildConfigValues
) {
    override val liveAllowed = true

    override suspend fun handleResponses(
        emacRoot: EmacRoot?,
        playerResult: PlayerVideoResult?,
        tvGuideRoot: EmacRoot?,
        liveRoot: EmacRoot?
    ) {
        // The programme chosen here becomes currentTeaser before handleEmacRoot and
        // handlePlayerResult run. All of it runs on the default dispatcher.
        if (isTvGuideMode()) {
            withContext(dispatcherProvider.default()) {
                tvGuideRoot?.apply {
                    val now = serverTimeProvider.currentTime().toMilliseconds()
                    val tvZone = zones.firstOrNull { zone ->
                        zone.displayOptions?.template == EmacDisplayOptionTemplate.TABLEVIEW_GUIDE
                    }
                    var result: EmacTeaser? = null
                    if (tvZone != null) {
                        // A value of 0 means nothing has been picked yet. The first programme that
                        // has not ended is taken, and after that only one with an earlier start
                        // replaces it.
                        var minStart: Long = 0
                        var nextUpIndex = 0
                        // The loop picks the programme with the earliest start among those whose
                        // end is after now. For example, with slots 10:00–11:00 and 11:00–12:00
                        // and now at 11:30, the first slot is skipped and the second is picked.
                        for (index in 0..<(tvZone.content?.data?.size ?: 0)) {
                            val tvProgram = tvZone.content?.data?.get(index) as? EmacTeaser
                            val tvProgramStart = tvProgram?.availability?.start.toMilliseconds()
                            if (tvProgram != null && (minStart == 0L || (minStart > tvProgramStart)) && tvProgram.availability?.end.toMilliseconds() > now) {
                                minStart = tvProgramStart
                                nextUpIndex = index
                            }
                        }
                        // Falls back to the first entry when no program is current or upcoming
                        result = tvZone.content?.data?.getOrNull(nextUpIndex) as? EmacTeaser
                    }
                    PlayerViewModel.logDebug(
                        "TVGuide current or next programId ${
                            result?.programId
                        }"
                    )
                    // If no teaser is found, currentTeaser keeps its previous value.
                    result?.let { nextUp ->
                        currentTeaser = nextUp
                    }
                }
                handleEmacRoot(emacRoot, false)
                handlePlayerResult(playerResult)
            }
            return
        }
        if (isLiveMode()) {
            // The live root is handled first with the flag set to true, and then the regular root
            // with it set to false.
            if (liveRoot != null) {
                handleEmacRoot(liveRoot, true)
                handleEmacRoot(emacRoot, false)
                handlePlayerResult(playerResult)
                return
            }
            // With no live root, nothing is handled. The exception is reported and the error is
            // shown on the main thread.
            withContext(dispatcherProvider.main()) {
                CrashHandler.reportException(Exception("${this@PlayerViewModelTv::class} - CustomException: liveRoot is null"))
                showError()
            }
            return
        }
        super.handleResponses(emacRoot, playerResult, tvGuideRoot, liveRoot)
    }

    override suspend fun requestEmacRoot(): Result<ResultError, EmacRoot> {
        return if (isLiveMode()) {
            // Live mode always requests the root under the fixed "LIVE" key and never uses the
            // parent's request.
            emacRepository.getEmacRoot("LIVE")
        } else {
            super.requestEmacRoot()
        }
    }

    override fun onZoneItemSelected(
        currentZone: SearchZone?,
        newIndex: Int
    ) {
        // Non-linear items refresh their stored progress, and TV guide items refresh their live
        // progress. Other linear modes leave the item as it is.
        if (!isLinearMode()) {
            currentZone?.items
                ?.getOrNull(newIndex)
                ?.apply {
                    refreshProgress()
                    notifyChanged()
                }
        } else if (isTvGuideMode()) {
            currentZone?.items
                ?.getOrNull(newIndex)
                ?.apply {
                    refreshLiveProgress()
                    notifyChanged()
                }
        }
    }

    /*
     * This is for watch next
     */
    fun updateWatchNextChannel(
        lastPosition: Int,
        hasCompleted: Boolean
    ) {
        // Only normal playback is handled.
        if (playbackMode.value != PlaybackMode.NORMAL) return
        viewModelScope.launch(dispatcherProvider.io()) {
            // This check needs a repository lookup, so the whole update runs on the IO dispatcher.
            val isTvShowAndIsSerialStarter =
                EmacUtils.isTVShow(emacRoot?.parent?.page) &&
                    isNextProgramFromSameCollection(
                        playbackSession
                            ?.previousAndNext
                            ?.second
                            ?.providerId
                    )
            val currentPlaylistMetaData =
                if (hasCompleted) {
                    // After completion, only the next episode of the same collection is kept.
                    // Otherwise nothing is upserted, but the collection entry is still removed.
                    if (EmacUtils.isTVShow(emacRoot?.parent?.page) && isTvShowAndIsSerialStarter) {
                        playbackSession
                            ?.previousAndNext
                            ?.second
                    } else {
                        null
                    }
                } else {
                    playbackSession
                        ?.playerResult
                        ?.playerPlaylist
                        ?.attributes
                        ?.items
                        ?.firstOrNull { it.current }
                }
            // The watch-next calls below run only on Android O and later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val parentProgramId = emacRoot?.currentProgramParentCollection?.programId
                if (EmacUtils.isTVShow(emacRoot?.parent?.page)) {
                    watchNextUtils.removeWatchNextProgramCollection(
                        currentPlaylistMetaData?.providerId,
                        parentProgramId
                    )
                }
                // Only one entry is removed per call, so the list stays at five only if it had no
                // more than five before.
                val maxItemsLimit = 5
                // If there are 5 or more programs, remove the oldest one.
                if (watchNextUtils.getWatchNextPrograms().size >= maxItemsLimit) {
                    watchNextUtils.removeOldestWatchNextProgram()
                }
                // A null item, such as a completed non-series programme, leaves watch next without
                // a new entry.
                currentPlaylistMetaData?.let {
                    watchNextUtils.upsertWatchNext(
                        currentPlaylistMetaData,
                        lastPosition,
                        parentProgramId
                    )
                }
            }
        }
    }

    override fun createZoneModel(zone: EmacZoneModel) = ZonePresentationModel(
        zone,
        false,
        videoBlocker,
        preferenceFactory.userPreferences().language(),
        false,
        false
    )

    /**
     * This returns false when providerId is null, when the lookup fails, or when either parent
     * collection is missing.
     */
    suspend fun isNextProgramFromSameCollection(providerId: String?): Boolean {
        if (providerId != null) {
            val idBoundResult =
                emacRepository.getIdBoundEmacRootFlow(providerId).mapResultError {
                    it
                }
            val liveProgramParentCollection =
                emacRoot?.currentProgramParentCollection
            val idBoundParentCollection = (idBoundResult as? Result.Success)?.data
            return idBoundParentCollection != null &&
                liveProgramParentCollection != null &&
                idBoundParentCollection.programId == liveProgramParentCollection.programId
        }
        return false
    }

    var pollingJob: Job? = null

    private var ageVerified = false

    private val ageVerificationLiveData = LiveEvent<Boolean>()

    val ageVerificationData = ageVerificationLiveData

    /**
     * Intervals in seconds: the first wait is 30, then 5 until 55 s have passed, 10 until 95 s,
     * and 15 after that. Once 30 minutes have passed, the interval stays at its last value. The
     * loop ends only when this coroutine is cancelled.
     */
    suspend fun CoroutineScope.startPollingYoti() =
        withContext(coroutineContext) {
            var elapsedSeconds = ZERO_INT
            var interval = YOTI_INITIAL_POLLING_INTERVAL
            while (isActive) {
                // A failed fetch is only logged, and polling goes on at the current interval.
                when (val result = myArteRepository.fetchSsoUser()) {
                    is Result.Failure ->
                        AppLog.logError(
                            message = "Requesting SSO user failed."
                        )

                    is Result.Success ->
                        if (result.data.ageVerificationDate !=
                            null
                        ) {
                            ageVerified = true
                            ageVerificationLiveData.k(true)
                            setAgeVerificationRequired(false)
                            // This cancels pollingJob. If that job is not the one running this
                            // loop, polling continues.
                            pollingJob?.cancel()
                        }
                }
                delay(interval.seconds)
                elapsedSeconds += interval
                if (elapsedSeconds < YOTI_POLLING_DURATION.toLong(DurationUnit.SECONDS)) {
                    interval = if (elapsedSeconds < 55) 5 else if (elapsedSeconds < 95) 10 else 15
                }
            }
        }

    private companion object {
        private const val ZERO_INT = 0

        // Seconds
        private const val YOTI_INITIAL_POLLING_INTERVAL = 30
        val YOTI_POLLING_DURATION = 30.minutes
    }
}
