package tv.arte.plus7.core.ui.playback

import androidx.lifecycle.LiveData
import app.navigation.model.NavigationObject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.playback.AgfTracker
import app.playback.EvdevioTracker
import app.settings2.BuildConfigValues
import app.favourite.FavouriteDisplayInfo
import device.DeviceInfo
import emac.EmacDataFacade
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacProgram
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacTeaser
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.model.presentation.ArteProgram
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.model.serversidetracking.SSTControlGroup
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.ui.model.FavouriteStatus
import tv.arte.plus7.core.ui.home.ZoneTeaserBuilder
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver

/**
 * The player screen's state: it loads the player config of a program (stream, rights, warnings,
 * geo-blocking) from the player API and its page data, keeps the warning gate, the playback
 * status and the favourite status, and tells the screen what a tap on play must do
 * ([PlayAction]). Subclasses add downloads (details) or the live guide (live).
 */
abstract class PlayerViewModel(
    val agfAnalytics: AgfTracker,
    val evdevioAnalytics: EvdevioTracker,
    val emacRepository: EmacDataFacade,
    val deeplinkResolver: DeeplinkResolver,
    val deviceInfo: DeviceInfo,
    val dispatcherProvider: DispatcherProvider,
    val favouriteManager: FavouriteManager,
    val myArteRepository: MyArteRepository,
    val preferenceFactory: PreferenceFactory,
    val playerRepository: PlayerRepository,
    val serverTimeProvider: ServerTimeProvider,
    val userStatusManager: AuthManager,
    val videoBlocker: VideoBlocker,
    val videoPositionManager: VideoPositionManager,
    val serverSideTrackingRepository: ServerSideTrackingRepository,
    private val airshipSDK: AirshipSDK,
    private val buildConfigValues: BuildConfigValues,
) : ViewModel(), FavouriteManager.FavouriteListener {

    /** What a tap on the play button leads to, as the screen decides it from the gate. */
    sealed class PlayAction {
        /** Age-restricted content for a user without a club registration: log in first. */
        data class Login(val errorCode: String) : PlayAction()
        /** Age-restricted content for a registered user: verify the age first. */
        object AgeVerification : PlayAction()
        object Play : PlayAction()
        object Stop : PlayAction()
    }

    /** Holds back age-restricted content until its warnings are acknowledged. */
    val warningGate = PlaybackWarningGate(
        videoBlocker,
        // the two debug warnings are forced only from a debug menu that this build has not
        false,
        false,
    )

    var programId: String? = null
    val currentProgramId: String? get() = programId
    var playerType: PlayerType = PlayerType.DETAILS
        protected set
    var emacRoot: EmacRoot? = null
        protected set
    var playerVideoResult: PlayerVideoResult? = null
        protected set
    /** The player config's address when the caller names one (a deep link may). */
    var configUrl: String? = null
    /** The stream the player is to play, or null while nothing is playable. */
    var streamUrl: String? = null
        protected set

    /** The live guide's program on air (live player only). */
    var guideTeaser: EmacTeaser? = null

    val playerRequested = MutableLiveData(false)
    val favouriteStatus = MutableLiveData<FavouriteStatus>()
    private val favouriteDisplay = MutableStateFlow<FavouriteDisplayInfo?>(null)
    /** The favourite status with how to show it: upcoming programs are favoured as reminders. */
    val favouriteStatusFlow: StateFlow<FavouriteDisplayInfo?> get() = favouriteDisplay
    val favouriteInfo: StateFlow<FavouriteDisplayInfo?> get() = favouriteDisplay
    val programContentData = MutableLiveData<ProgramContentData?>()
    val getProgramContent: LiveData<ProgramContentData?> get() = programContentData
    val playbackModeUpdates = MutableLiveData(PlaybackMode.NORMAL)
    val playbackMode: LiveData<PlaybackMode> get() = playbackModeUpdates
    private val playbackStatusData = MutableLiveData<PlaybackStatus>(PlaybackStatus.Loading)
    val getPlaybackState: LiveData<PlaybackStatus> get() = playbackStatusData
    private val refreshing = MutableLiveData(false)
    val isRefreshing: LiveData<Boolean> get() = refreshing
    private val failures = MutableLiveData<Failure>()
    val failure: LiveData<Failure> get() = failures
    private val events = MutableLiveData<Any>()
    val getMessageCenterEvents: LiveData<Any> get() = events
    /** Screens the page asks its navigator to open, e.g. the full list of a zone. */
    val navigationEvents = MutableLiveData<NavigationObject>()
    private val loginStatus = MutableLiveData<UserStatus>()
    /** The user's sign-in status, as the auth manager reports each change. */
    val loginState: LiveData<UserStatus> get() = loginStatus
    private val authListener = object : AuthManager.AuthListener {
        override fun onUserStatusChanged(userStatus: UserStatus) {
            loginStatus.postValue(userStatus)
        }
    }

    init {
        userStatusManager.addListener(authListener, true)
    }

    override fun onCleared() {
        userStatusManager.removeListener(authListener)
        favouriteManager.favouriteListeners.remove(this)
        super.onCleared()
    }

    /** True once the play button started the stream; cleared by a pause, the end and a new program. */
    var isPlaying: Boolean = false
        private set

    /** The language the content and player APIs are asked in. */
    fun currentRequest(): RequestParamValues.Lang = preferenceFactory.languagePreferences.getLanguage()

    /** The program's title stays hidden while its age warning is still to be acknowledged. */
    fun isTitleHidden(): Boolean = warningGate.shouldShowWarning()

    /** Whether the page came in another language than the one the app asked for. */
    fun isLanguageOverridden(): Boolean = emacRoot?.let { it.language != currentRequest().requestParam } ?: false

    /**
     * Loads the player config and the page data of [programId] and publishes the resulting
     * playback status. The config decides the stream, the warnings and the geo-blocking.
     */
    fun load(programId: String, playerType: PlayerType = PlayerType.DETAILS) {
        this.programId = programId
        this.playerType = playerType
        // The player type sets the mode, as the older presenter chain took it from its live and
        // illico flags: the live player plays in live mode, any other program in the normal one.
        playbackModeUpdates.value = when (playerType) {
            PlayerType.LIVE -> PlaybackMode.LIVE
            PlayerType.ILLICO -> PlaybackMode.ILLICO
            else -> PlaybackMode.NORMAL
        }
        isPlaying = false
        streamUrl = null
        playbackStatusData.value = PlaybackStatus.Loading
        viewModelScope.launch {
            val result = loadVideoConfigAndPlaylist(programId, configUrl)
            when (result) {
                is Result2.Success -> handlePlayerResult(result.data)
                is Result2.Error -> {
                    playbackStatusData.value = PlaybackStatus.Unavailable
                    failures.value = result.failure
                }
            }
            when (val emac = loadEmacData(programId)) {
                is Result2.Success -> handleResponses(emac.data, null, null, null)
                is Result2.Error -> handleEmacFailure(emac.failure, programId)
            }
            retrieveFavouriteStatus(programId)
        }
    }

    /**
     * Asks the player API for the config (stream, rights, warnings, geo-blocking) of [programId];
     * programs and live streams come with their playlist, trailers and clips without.
     */
    suspend fun loadVideoConfigAndPlaylist(programId: String, configUrl: String?): Result2<Failure, PlayerVideoResult> {
        val language = currentRequest().requestParam
        return withContext(dispatcherProvider.ioDispatcher) {
            if (playerType == PlayerType.DETAILS || playerType == PlayerType.LIVE || playerType == PlayerType.ILLICO) {
                configUrl?.let { playerRepository.getVideoConfigFromUrl(it) }
                    ?: playerRepository.getVideoAndPlaylistConfig(language, programId, null, programId)
            } else {
                playerRepository.getTrailerClipVideoConfig(language, programId, playerType == PlayerType.CLIP)
            }
        }
    }

    /** The page data of [programId], fetched from the content API. */
    suspend fun fetchProgram(programId: String): Result2<Failure, EmacRoot> = emacRepository.fetchPrograms(programId)

    /** Takes loaded page data; with [shouldAutoplay] the player is asked for at once. */
    suspend fun processEmacRoot(emacRoot: EmacRoot, shouldAutoplay: Boolean) {
        handleResponses(emacRoot, null, null, null)
        if (shouldAutoplay) playerRequested.postValue(true)
    }

    /** Takes a loaded player config: the gate learns its warnings, the status its rights. */
    open suspend fun handlePlayerResult(result: PlayerVideoResult?) {
        result ?: return
        val attributes = result.configAttributes()
        val status = PlaybackStatus.create(attributes, serverTimeProvider.currentDate())
        // the live player hands results in from a background dispatcher
        withContext(dispatcherProvider.mainDispatcher) {
            playerVideoResult = result
            warningGate.configAttributes = attributes
            streamUrl = if (status == PlaybackStatus.Available) {
                result.offlineUrl ?: attributes.streams?.firstOrNull()?.url
            } else {
                null
            }
            playbackStatusData.value = status
        }
        updateLocalVideoConfig(result)
    }

    /**
     * Takes the loaded page data and player config; the live player also gets the guide and
     * hands its second root on here.
     */
    open suspend fun handleResponses(
        emacRoot: EmacRoot?,
        playerResult: PlayerVideoResult?,
        tvGuideRoot: EmacRoot?,
        secondary: EmacRoot?,
    ) {
        emacRoot?.let { this.emacRoot = it }
        emacRoot?.let { programContentData.postValue(buildProgramContent(it)) }
        handlePlayerResult(playerResult)
    }

    /**
     * The details list of the page: the program of its program-content zone, its play-next zone,
     * its partner (shop) teaser and the remaining zones as teaser rows.
     */
    fun buildProgramContent(emacRoot: EmacRoot): ProgramContentData {
        val language = currentRequest()
        fun toZone(zone: EmacZoneModel) = ZoneTeaserBuilder(zone, false, false, videoBlocker, language).createZoneData(0)
        val byTemplate = emacRoot.zones.groupBy {
            when (it.displayOptions?.template) {
                EmacDisplayOptionTemplate.SINGLE_PROGRAM_CONTENT -> EmacDisplayOptionTemplate.SINGLE_PROGRAM_CONTENT
                EmacDisplayOptionTemplate.HORIZONTAL_PLAY_NEXT, EmacDisplayOptionTemplate.TABLEVIEW_PLAY_NEXT -> EmacDisplayOptionTemplate.HORIZONTAL_PLAY_NEXT
                EmacDisplayOptionTemplate.SINGLE_PARTNER -> EmacDisplayOptionTemplate.SINGLE_PARTNER
                else -> null
            }
        }
        val program = byTemplate[EmacDisplayOptionTemplate.SINGLE_PROGRAM_CONTENT]?.firstOrNull()?.content?.data?.firstOrNull() as? EmacProgram
        // The page's program is known: its download status (none yet, or cannot be downloaded) is read for its button.
        program?.let(::getDownloadStatus)
        val playNext = byTemplate[EmacDisplayOptionTemplate.HORIZONTAL_PLAY_NEXT]?.firstOrNull()?.let(::toZone)
        return ProgramContentData(
            program,
            program?.let { canDownloadProgram(it) } ?: false,
            language,
            playNext,
            byTemplate[EmacDisplayOptionTemplate.SINGLE_PARTNER]?.firstOrNull()?.let(::toZone)?.ralsaNo?.firstOrNull(),
            byTemplate[null].orEmpty().mapNotNull(::toZone),
            playNext?.ralsaNo?.indexOfFirst { it.programId == programId } ?: -1,
        )
    }

    /** Looks up the guide's program on air in [emacRoot] (the live page carries the guide). */
    fun loadTvGuide(emacRoot: EmacRoot?, forStartCasting: Boolean) {
        emacRoot ?: return
        PlaybackUtils.findGuideTeaser(emacRoot, serverTimeProvider.currentDate().toMilliseconds())?.let { guideTeaser = it }
        if (forStartCasting) playerRequested.postValue(true)
    }

    /** Downloads belong to on-demand programs opened in the details player only. */
    fun isDownloadsDisabled(): Boolean = playerType != PlayerType.DETAILS

    open fun canDownloadProgram(program: ArteProgram): Boolean = false

    open fun getDownloadStatus(program: EmacProgram) {}

    /** The page data of the program; subclasses may read a stored copy first. */
    open suspend fun loadEmacData(programId: String): Result2<Failure, EmacRoot> =
        emacRepository.fetchPrograms(programId)

    open suspend fun handleEmacFailure(failure: Failure, programId: String) {
        AppLogger.warn("loadEmacData: no page data for $programId")
        failures.value = failure
    }

    open suspend fun updateLocalVideoConfig(result: PlayerVideoResult) {}

    open fun checkLowDataStatus() {}

    open fun refreshSnackBar() {}

    protected fun postEvent(event: Any) {
        events.value = event
    }

    /** True when the loaded config has a stream that may be played now. */
    fun isPlayable(): Boolean =
        playbackStatusData.value == PlaybackStatus.Available && streamUrl != null

    fun isPlaybackEnded(): Boolean = playbackStatusData.value == PlaybackStatus.Ended

    /**
     * Decides what a tap on play leads to: an age-restricted config sends the user to log in
     * (without a club registration) or to verify the age; otherwise it plays or stops.
     */
    fun playAction(): PlayAction {
        val playerError = warningGate.configAttributes?.playerError
        if (playerError?.isAgeRestrictionError == true) {
            val registered = preferenceFactory.clubPreferences.preferences.getBoolean("club.valid_registration", false)
            return if (!registered) PlayAction.Login(playerError.code.code) else PlayAction.AgeVerification
        }
        playerRequested.value = false
        return if (isPlayable()) PlayAction.Play else PlayAction.Stop
    }

    /** PLAY_PAUSE starts a playable stream, or pauses a playing one. */
    fun onButtonClicked(button: PlayerButtons) {
        when (button) {
            PlayerButtons.PLAY_PAUSE -> {
                if (isPlaying) {
                    isPlaying = false
                } else if (isPlayable() && !warningGate.shouldShowWarning()) {
                    isPlaying = true
                    playerRequested.value = true
                }
            }
            else -> Unit
        }
    }

    /** Ends the playback; the status tells the screen to show the end state. */
    fun finishPlayback() {
        isPlaying = false
        playbackStatusData.value = PlaybackStatus.Ended
    }

    /**
     * Plays the program [url] names by its id (as every caller hands it), as [type]: a program, an
     * illico program or live switches the page to it, its config and page data loading as in
     * [load]; a trailer or a clip plays its config's stream in place of the program's.
     */
    fun play(url: String, type: PlayerType) {
        if (type == PlayerType.DETAILS || type == PlayerType.LIVE || type == PlayerType.ILLICO) {
            load(url, type)
        } else {
            playerType = type
            streamUrl = null
            playbackStatusData.value = PlaybackStatus.Loading
            viewModelScope.launch {
                when (val result = loadVideoConfigAndPlaylist(url, null)) {
                    is Result2.Success -> handlePlayerResult(result.data)
                    is Result2.Error -> {
                        playbackStatusData.value = PlaybackStatus.Unavailable
                        failures.value = result.failure
                    }
                }
            }
        }
        isPlaying = true
    }

    /** True while a stream is handed to the player (the players hand it on once it is playable, until the playback ends). */
    fun isPlayerAttached(): Boolean = isPlayable()

    fun setRefreshing(isRefreshing: Boolean) {
        refreshing.value = isRefreshing
    }

    fun trackControlEvent(event: SSTButtonControlEvent) {
        serverSideTrackingRepository.trackButtonClickEvent(emacRoot?.stats, event, SSTControlGroup.PROGRAM_ACTIONS)
    }

    fun trackButtonClick(event: SSTButtonControlEvent) = trackControlEvent(event)

    /** Asks the favourite store for the program's status; logged-out users get NOT_LOGGED_IN. */
    suspend fun retrieveFavouriteStatus(programId: String) {
        // Told of the program's later changes (the database writes of toggles, syncs and refused requests).
        favouriteManager.favouriteListeners[this] = programId
        val status = if (userStatusManager.isAuthenticated()) {
            withContext(dispatcherProvider.ioDispatcher) {
                if (favouriteManager.isFavourite(programId)) FavouriteStatus.FAVOURED else FavouriteStatus.NOT_FAVOURED
            }
        } else {
            FavouriteStatus.NOT_LOGGED_IN
        }
        favouriteStatus.value = status
        publishFavourite(status)
    }

    private fun publishFavourite(status: FavouriteStatus) {
        // a program not yet on air is favoured as a reminder of its start
        val upcoming = getPlaybackState.value.let {
            it == PlaybackStatus.Upcoming || it == PlaybackStatus.UpcomingFar ||
                it == PlaybackStatus.LiveUpcoming || it == PlaybackStatus.LiveUpcomingFar
        }
        favouriteDisplay.value = FavouriteDisplayInfo(status, upcoming)
    }

    /** Toggles the favourite of the current program; logged out, nothing changes. */
    fun toggleFavourite(): FavouriteStatus? {
        val id = programId ?: return null
        if (favouriteStatus.value == FavouriteStatus.NOT_LOGGED_IN) return FavouriteStatus.NOT_LOGGED_IN
        val favoured = favouriteManager.toggleFavourite(id)
        trackControlEvent(if (favoured) SSTButtonControlEvent.ADD_FAVOURITE else SSTButtonControlEvent.REMOVE_FAVOURITE)
        return (if (favoured) FavouriteStatus.FAVOURED else FavouriteStatus.NOT_FAVOURED).also {
            favouriteStatus.value = it
            publishFavourite(it)
        }
    }

    /** Shows the program as [favoured], as a toggle of its favourite returned it. */
    fun showFavourite(favoured: Boolean) {
        val status = if (favoured) FavouriteStatus.FAVOURED else FavouriteStatus.NOT_FAVOURED
        favouriteStatus.value = status
        publishFavourite(status)
    }

    fun refreshFavourite() {
        val id = programId ?: return
        viewModelScope.launch { retrieveFavouriteStatus(id) }
    }

    override fun onFavouriteChanged(programId: String, isFavourite: Boolean) {
        if (programId == this.programId) {
            favouriteStatus.postValue(if (isFavourite) FavouriteStatus.FAVOURED else FavouriteStatus.NOT_FAVOURED)
            publishFavourite(if (isFavourite) FavouriteStatus.FAVOURED else FavouriteStatus.NOT_FAVOURED)
        }
    }

    open suspend fun clearPending() {}

    open fun getLiveTicker(): Runnable? = null

    fun isLiveMode(): Boolean = playbackModeUpdates.value?.isLive == true

    protected fun logDebug(message: String) = AppLogger.d(message)
}
