/*
 * Adapts the shared player view model to the TV app by routing loaded responses by player mode,
 * picking the guide program that is on air or next, writing the Android TV Watch Next row and
 * polling the user account until age verification shows up. handleResponses fills the state the
 * other methods read: emacRoot, guideTeaser and playerVideoResult, which playbackSession wraps.
 * updateWatchNextChannel and isNextProgramFromSameCollection read that state, so they give results
 * only after a response has been handled. Errors and age verification reach the screen through
 * LiveData fields.
 */
package tv.arte.plus7.leanback.presentation.player

import app.playback.AgfTracker
import app.playback.EvdevioTracker
import android.os.Build
import androidx.lifecycle.viewModelScope
import app.settings2.BuildConfigValues
import app.auth.AuthManager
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
import androidx.lifecycle.MutableLiveData
import logging.AppLog
import tv.arte.plus7.core.model.player.PlaylistMetadata
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import emac.EmacDataFacade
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
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import tv.arte.plus7.core.ui.playback.PlaybackMode
import tv.arte.plus7.core.ui.playback.PlayerViewModel
import tv.arte.plus7.leanback.WatchNextUtils
import tv.arte.plus7.core.ui.home.ZoneTeaserBuilder
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.ui.playback.PlayerType
import zone.SearchZone

/**
 * Every dependency but watchNextUtils goes straight to PlayerViewModel; watchNextUtils is kept
 * here only for the Watch Next updates.
 */
class PlayerViewModelTv(
    agfAnalytics: AgfTracker,
    evdevioAnalytics: EvdevioTracker,
    emacRepository: EmacDataFacade,
    deepLinkResolver: DeeplinkResolver,
    deviceInfo: DeviceInfo,
    dispatcherProvider: DispatcherProvider,
    favouriteManager: FavouriteManager,
    myArteRepository: MyArteRepository,
    preferenceFactory: PreferenceFactory,
    playerRepository: PlayerRepository,
    serverTimeProvider: ServerTimeProvider,
    userStatusManager: AuthManager,
    videoBlocker: VideoBlocker,
    videoPositionManager: VideoPositionManager,
    serverSideTrackingRepository: ServerSideTrackingRepository,
    tracker: AirshipSDK,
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
    val liveAllowed = true

    /**
     * Each mode branch returns on its own, so the base handling at the end runs only when neither
     * the TV guide mode nor isLiveMode() holds.
     */
    override suspend fun handleResponses(
        emacRoot: EmacRoot?,
        playerResult: PlayerVideoResult?,
        tvGuideRoot: EmacRoot?,
        liveRoot: EmacRoot?
    ) {
        if (isTvGuideMode()) {
            withContext(dispatcherProvider.defaultDispatcher) {
                tvGuideRoot?.apply {
                    // Server time is used, so which program is on air does not depend on the
                    // device clock.
                    val now = serverTimeProvider.currentDate().toMilliseconds()
                    // Only the first zone with the guide table template is scanned; without one,
                    // result stays null and guideTeaser is left unchanged.
                    val tvZone = zones.firstOrNull { zone ->
                        zone.displayOptions?.template == EmacDisplayOptionTemplate.TABLEVIEW_GUIDE
                    }
                    var result: EmacTeaser? = null
                    if (tvZone != null) {
                        var minStart: Long = 0
                        var nextUpIndex = 0
                        // Keeps the earliest-starting program that has not yet ended, with
                        // minStart of 0 meaning none chosen so far. Example: A 10:00–11:00, B
                        // 11:00–12:00, C 12:00–13:00 at 11:30: A has ended and is skipped, B is
                        // chosen, and C starts later, so B, the program on air, wins.
                        for (index in 0..<(tvZone.content?.data?.size ?: 0)) {
                            // Items that are not EmacTeaser cast to null and are skipped.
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
                    logDebug(
                        "TVGuide current or next programId ${
                            result?.programId
                        }"
                    )
                    // A null result leaves the previous guideTeaser in place.
                    result?.let { nextUp ->
                        guideTeaser = nextUp
                    }
                }
                // Both calls still run inside the default-dispatcher context.
                handleEmacRoot(emacRoot, false)
                handlePlayerResult(playerResult)
            }
            return
        }
        if (isLiveMode()) {
            // The live page is handled first, through loadTvGuide, and then the program's own
            // page.
            if (liveRoot != null) {
                handleEmacRoot(liveRoot, true)
                handleEmacRoot(emacRoot, false)
                handlePlayerResult(playerResult)
                return
            }
            // showError sets LiveData.value, which must happen on the main thread, so this branch
            // switches to the main dispatcher.
            withContext(dispatcherProvider.mainDispatcher) {
                CrashHandler.reportException(Exception("${this@PlayerViewModelTv::class} - CustomException: liveRoot is null"))
                showError()
            }
            return
        }
        super.handleResponses(emacRoot, playerResult, tvGuideRoot, liveRoot)
    }

    /**
     * In live mode the programId is ignored and the live streams page is fetched instead.
     */
    override suspend fun loadEmacData(programId: String): Result2<Failure, EmacRoot> {
        return if (isLiveMode()) {
            emacRepository.fetchStreams("LIVE")
        } else {
            super.loadEmacData(programId)
        }
    }

    /**
     * On-demand items refresh their progress and TV guide items their live progress. A linear type
     * other than LIVE, a null zone or an index out of range does nothing.
     */
    fun onZoneItemSelected(
        currentZone: SearchZone?,
        newIndex: Int
    ) {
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
        // Runs on the IO dispatcher in viewModelScope, so the work is cancelled when the view
        // model is cleared.
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            // Needs a network fetch of the next playlist item's page, through
            // isNextProgramFromSameCollection, to see if it shares the current parent collection.
            val isTvShowAndIsSerialStarter =
                EmacUtils.isTVShow(emacRoot?.parent?.page) &&
                    isNextProgramFromSameCollection(
                        playbackSession
                            ?.previousAndNext
                            ?.second
                            ?.providerId
                    )
            // After completion only the next episode of the same show is written, and otherwise
            // nothing is; during playback the item flagged current is written with lastPosition.
            val currentPlaylistMetaData =
                if (hasCompleted) {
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
            // The Watch Next API exists from Android O (API 26) on; on older versions nothing is
            // written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val parentProgramId = emacRoot?.currentProgramParentCollection?.programId
                if (EmacUtils.isTVShow(emacRoot?.parent?.page)) {
                    // For TV shows the collection's existing entry is removed first, keyed by the
                    // chosen item's providerId and the parent program id.
                    watchNextUtils.removeWatchNextProgramCollection(
                        currentPlaylistMetaData?.providerId.orEmpty(),
                        parentProgramId
                    )
                }
                val maxItemsLimit = 5
                // If a new entry is to be added and there are 5 or more programs, remove the oldest one.
                val watchNextPrograms = watchNextUtils.getWatchNextPrograms()
                // Example: with 5 entries and a new id not among them, the oldest is removed
                // before the upsert. No removal happens when the id is already present or nothing
                // is to be written.
                if (currentPlaylistMetaData != null && watchNextPrograms.size >= maxItemsLimit &&
                    watchNextPrograms.none { it.contentId == currentPlaylistMetaData.providerId }
                ) {
                    watchNextUtils.removeOldestWatchNextProgram()
                }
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

    /**
     * Builds a teaser builder for the given zone with the current request, so blocked videos can
     * be handled through videoBlocker.
     */
    fun createZoneModel(zone: EmacZoneModel) = ZoneTeaserBuilder(
        zone,
        false,
        false,
        videoBlocker,
        currentRequest()
    )

    /**
     * Returns true only when both the fetched program and the current page name a parent
     * collection with the same programId. A null id, a failed fetch or a missing collection on
     * either side gives false.
     */
    suspend fun isNextProgramFromSameCollection(providerId: String?): Boolean {
        if (providerId != null) {
            val idBoundResult =
                emacRepository.fetchPrograms(providerId)
            val liveProgramParentCollection =
                emacRoot?.currentProgramParentCollection
            val idBoundParentCollection = (idBoundResult as? Result2.Success)?.data?.currentProgramParentCollection
            return idBoundParentCollection != null &&
                liveProgramParentCollection != null &&
                idBoundParentCollection.programId == liveProgramParentCollection.programId
        }
        return false
    }

    /** Where the player is to start, in seconds, as the opening screen hands it; -1 for none. */
    var position: Int = -1

    /** True while the program plays on a Cast device rather than on this TV. */
    var isCast: Boolean = false
        private set

    /**
     * The property's setter is private, so callers change it through this method.
     */
    fun setIsCast(isCast: Boolean) {
        this.isCast = isCast
    }

    /** Plays the current program as [type]: its config and page are loaded anew. */
    @JvmName("playAs")
    fun setPlayerType(type: PlayerType) {
        // Does nothing while no programId is known; otherwise the program is loaded again as the
        // new type.
        programId?.let { load(it, type) }
    }

    /** The live player plays what the TV guide has on air. */
    fun isTvGuideMode(): Boolean = playerType == PlayerType.LIVE

    /** Live and illico streams run linearly; programs, trailers and clips play on demand. */
    fun isLinearMode(): Boolean = !playerType.isOnDemand

    /** A page for the player: the live page names the guide's program on air, any other is the program's own. */
    suspend fun handleEmacRoot(root: EmacRoot?, isLive: Boolean) {
        root ?: return
        // A non-live page goes to the base handling with the player, guide and live responses left
        // null.
        if (isLive) loadTvGuide(root, false) else super.handleResponses(root, null, null, null)
    }

    /** What keeps the player from playing, shown by the screen in place of the stream. */
    val playbackError = MutableLiveData<Failure?>()

    fun showError() {
        // Sets the value directly, so it must be called on the main thread.
        playbackError.value = Failure.NoContent
    }

    /** Whether the program waits for the user's age to be verified. */
    val ageVerificationRequired = MutableLiveData(false)

    /**
     * postValue lets this be called from any thread, such as the polling coroutine.
     */
    fun setAgeVerificationRequired(required: Boolean) = ageVerificationRequired.postValue(required)

    /** The playlist around the program being played, as the player API gave it. */
    val playbackSession: PlaybackSession?
        get() = playerVideoResult?.let(::PlaybackSession)

    class PlaybackSession(val playerResult: PlayerVideoResult) {
        /** The playlist's items before and after the current one. */
        val previousAndNext: Pair<PlaylistMetadata?, PlaylistMetadata?>
            get() {
                // A missing playlist gives an empty list, so indexOfFirst returns -1 and the pair
                // is null to null.
                val items = playerResult.playerPlaylist?.attributes?.items.orEmpty()
                val index = items.indexOfFirst { it.current }
                // Example: for items [a, b (current), c] the index is 1, giving a to c; when the
                // first item is current, the pair is null to b.
                return if (index < 0) null to null else items.getOrNull(index - 1) to items.getOrNull(index + 1)
            }
    }

    /**
     * A null date counts as 0 ms.
     */
    private fun String?.toMilliseconds(): Long = if (this == null) 0L else ArteDateHelper.convertToEpochMillis(this)

    /**
     * The polling loop cancels this job once verification is seen, so the poll stops only if the
     * caller stores the job that runs it here.
     */
    var pollingJob: Job? = null

    /**
     * Set once a verification date is seen; nothing here resets it.
     */
    private var ageVerified = false

    private val ageVerificationLiveData = MutableLiveData<Boolean>()

    /**
     * Exposes the same LiveData instance that the polling loop posts to.
     */
    val ageVerificationData = ageVerificationLiveData

    /**
     * Polls the user account until an age verification date appears, then posts true and clears
     * the age verification requirement.
     */
    suspend fun CoroutineScope.startPollingYoti() =
        withContext(coroutineContext) {
            var elapsedSeconds = ZERO_INT
            var interval = YOTI_INITIAL_POLLING_INTERVAL
            while (isActive) {
                // A failed request is only logged, and polling goes on at the next interval.
                when (val result = myArteRepository.updateUser()) {
                    is Result2.Error ->
                        AppLog.logError(
                            message = "Requesting SSO user failed."
                        )

                    is Result2.Success ->
                        if (result.data.ageVerificationDate !=
                            null
                        ) {
                            ageVerified = true
                            ageVerificationLiveData.postValue(true)
                            setAgeVerificationRequired(false)
                            pollingJob?.cancel()
                        }
                }
                // Example: the first wait is 30 s. From elapsed 30 the interval is 5 s, from 55 it
                // is 10 s and from 95 it is 15 s. Once elapsed reaches 1800 s the interval is no
                // longer recomputed and stays at 15 s, while the loop runs until it is cancelled.
                delay(interval.seconds)
                elapsedSeconds += interval
                if (elapsedSeconds < YOTI_POLLING_DURATION.toLong(DurationUnit.SECONDS)) {
                    interval = if (elapsedSeconds < 55) 5 else if (elapsedSeconds < 95) 10 else 15
                }
            }
        }

    /**
     * ZERO_INT and YOTI_INITIAL_POLLING_INTERVAL are seconds, and YOTI_POLLING_DURATION is
     * converted to seconds for the comparison in the loop.
     */
    private companion object {
        private const val ZERO_INT = 0

        // Seconds
        private const val YOTI_INITIAL_POLLING_INTERVAL = 30
        val YOTI_POLLING_DURATION = 30.minutes
    }
}
