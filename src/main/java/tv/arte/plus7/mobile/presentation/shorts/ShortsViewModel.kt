/*
 * Drives a feed of shorts by building a ShortsState from three inputs: the current index, a
 * program marked for removal and a page counter, while loading and paginating through
 * shortsManager, whose shared watched, unwatched and playlist lists it reads and changes.
 * Construction clears that shared state and starts a parallel preload of tracking stats per page
 * code, which trackScreen reads later. mapPlayerVideoState checks one short's player config, and
 * when it cannot play it sets selectedProgramId so that the next emission drops that item.
 * Favourites, watched marks and the playlist menu are handled in viewModelScope coroutines.
 */
package tv.arte.plus7.mobile.presentation.shorts

import app.playback.AgfTracker
import app.playback.EvdevioTracker
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings2.BuildConfigValues
import app.db.query.Shorts
import emac.EmacDataFacade
import errors.ErrorData
import errors.ErrorMapper
import app.installer.InstallerProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import playlistmenu.PlaylistMenu
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.favourite.FavouriteRepository
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.video.VideoResolution
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.tracking.crash.CrashHandler
import app.auth.AuthManager

class ShortsViewModel(
    val shortsManager: ShortsManager,
    val agfAnalytics: AgfTracker,
    val evdevioAnalytics: EvdevioTracker,
    val serverSideTrackingRepository: ServerSideTrackingRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val emacRepository: EmacDataFacade,
    val preferenceFactory: PreferenceFactory,
    private val serverTimeProvider: ServerTimeProvider,
    val favouriteRepository: FavouriteRepository,
    private val userStatusManager: AuthManager,
    val buildConfigValues: BuildConfigValues,
    val flavorProvider: InstallerProvider,
    myArteRepository: MyArteRepository,
    val entryMode: ShortsSource,
) : ViewModel() {

    /**
     * Position in the feed; only values that pass the filter in shortState cause a rebuild.
     */
    val currentIndex = MutableStateFlow(0)
    /**
     * Counter whose value is ignored; bumping it makes combine run again even when the index and
     * selection are unchanged.
     */
    private val pageTrigger = MutableStateFlow(0)

    /**
     * Read once at construction from the manager's preference factory, not from the injected one.
     */
    val resolution = VideoResolution.fromInt(shortsManager.preferenceFactory.tvPreferences.getResolution())
    /**
     * Preference defaults to true, and only the main feed can show onboarding; playlist and other
     * sources never do.
     */
    val showOnboarding: Boolean = preferenceFactory.artePreferences.getBoolean(
        "shorts.SHOW_SHORTS_ONBOARDING",
        true,
    ) && entryMode is ShortsSource.MainFeedSource

    /**
     * Filled by preLoadTrackingData and read by trackScreen; a null value marks a page code whose
     * fetch failed.
     */
    val statsByPageCode: MutableMap<String, Stats?> = HashMap()

    /**
     * Turns true after every page code has been tried, whether or not it succeeded.
     */
    private val trackingLoaded = MutableStateFlow(false)
    val trackingLoadedFlow = trackingLoaded.asStateFlow()

    val isMuted = MutableStateFlow(
        preferenceFactory.artePreferences.getBoolean(
            "shorts.SHORTS_MUTED",
            false,
        )
    )
    val isMutedFlow = isMuted.asStateFlow()

    /**
     * One buffered slot lets emit finish without a ready collector when a single click is pending.
     */
    private val _favouriteClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val favouriteClickEvents: SharedFlow<Unit> = _favouriteClicks


    /**
     * Rendezvous means send suspends until a collector takes the event, and receiveAsFlow hands
     * each event to one collector only.
     */
    val eventChannel = Channel<Any>(Channel.RENDEZVOUS)
    val eventFlow = eventChannel.receiveAsFlow()

    val isLoading = MutableStateFlow(false)
    val isLoadingFlow = isLoading.asStateFlow()


    /**
     * Set by mapPlayerVideoState when a short cannot play; shortState removes that program and
     * clears the value.
     */
    private val selectedProgramId = MutableStateFlow<String?>(null)

    private val isPlaylistOpen = MutableStateFlow(false)
    val isPlaylistOpenFlow = isPlaylistOpen.asStateFlow()

    val showPlaylistTooltip = MutableStateFlow(
        preferenceFactory.artePreferences.getBoolean(
            "shorts.SHOW_SHORTS_PLAYLIST_TOOLTIP",
            true,
        )
    )
    val showPlaylistTooltipFlow = showPlaylistTooltip.asStateFlow()

    /**
     * Kept after the sheet closes so playlist sources can reuse it.
     */
    private val playlistMenu = MutableStateFlow<PlaylistMenu?>(null)
    val playlistMenuFlow = playlistMenu.asStateFlow()

    /**
     * The combine waits until each input has a value; currentIndex starts at 0, which passes the
     * filter. Work runs on the default dispatcher, and WhileSubscribed keeps the upstream alive
     * for 300000 ms after the last subscriber leaves. Only index emissions are filtered: selection
     * and pageTrigger changes always pass, with the last index that got through. For example, with
     * 10 items and a next page, index 8 is dropped while unwatched is non-empty, but index 9
     * passes because 9 + 1 >= 10.
     */
    val shortState: StateFlow<ShortsState> = combine(
        // Only index changes that may need more items or a finished state pass through
        currentIndex.filter { index ->
            index == 0 ||
                (shortsManager.nextPage != null && (index + 1 >= shortsManager.shortsState.playlist.size || shortsManager.shortsState.unwatched.isEmpty())) ||
                shortsManager.isFinished(index)
        },
        selectedProgramId,
        pageTrigger,
    ) { index, programId, _ ->
        if (programId != null) {
            // Remove the selected program from the upcoming items, or else from the watched ones
            shortsManager.shortsState.let {
                // indexOfFirst gives -1 when absent, so a program not in unwatched is then
                // searched in watched; only the first match is removed.
                val itemIndex = it.unwatched.indexOfFirst { it.programId == programId }
                if (itemIndex >= 0) it.unwatched.removeAt(itemIndex)
                else {
                    val watchedIndex =
                        it.watched.indexOfFirst { it.programId == programId }.takeIf { it >= 0 }
                    if (watchedIndex != null) {
                        it.watched.removeAt(watchedIndex)
                    }
                }
            }
            // Clearing the selection inside the transform makes combine run again with null, so
            // the normal loading branch follows this emission.
            selectedProgramId.value = null
            // initialIndex is the watched count, so the feed resumes at the first unwatched item.
            ShortsState.Success(
                data = ArrayList(shortsManager.shortsState.playlist),
                isFinished = shortsManager.isFinished(index),
                initialIndex = shortsManager.shortsState.watched.size,
                isPaginating = false,
            )
        } else {
            // An empty playlist means nothing has been loaded since the reset in init or a manager
            // reset.
            if (shortsManager.shortsState.playlist.isEmpty()) {
                val shortsResult = shortsManager.loadInitialShorts(entryMode)
                isLoading.value = true
                when (shortsResult) {
                    is Result2.Success -> {
                        // Data loaded successfully, continue with auto-pagination if needed
                    }

                    is Result2.Error -> {
                        // An initial load failure ends this emission with an Error state and skips
                        // pagination.
                        return@combine ShortsState.Error(
                            errorData = ErrorMapper.map(shortsResult.failure),
                        )
                    }
                }
            }

            // Pages keep being fetched while more exist and the index is at the last item or no
            // unwatched item is left. For example, at index 0 with one item and a next page, a
            // page is fetched; if unwatched is still empty afterwards, another page is fetched,
            // until nextPage is null.
            while (true) {
                if (shortsManager.nextPage != null && (index + 1 >= shortsManager.shortsState.playlist.size || shortsManager.shortsState.unwatched.isEmpty())) {
                    isLoading.value = true
                    when (
                        val paginationResult =
                            shortsManager.paginateShorts()
                    ) {
                        is Result2.Success -> {
                            // Continue loop to check if more pagination needed
                        }

                        is Result2.Error -> {
                            // A page failure also ends the emission with Error; the pages already
                            // loaded stay in the manager.
                            return@combine ShortsState.Error(
                                errorData = ErrorMapper.map(paginationResult.failure),
                            )
                        }
                    }
                } else {
                    break
                }
            }

            // Copied so that adding EndShort does not change the manager's own playlist.
            val unmodifiableItems = shortsManager.shortsState.playlist.toMutableList<ShortItem>()

            // The end marker is added only for the main feed, and only once no further page
            // exists.
            if (entryMode is ShortsSource.MainFeedSource && shortsManager.nextPage == null) {
                unmodifiableItems.add(ShortItem.EndShort)
            }

            ShortsState.Success(
                data = ArrayList(unmodifiableItems),
                isFinished = shortsManager.isFinished(index),
                initialIndex = shortsManager.shortsState.watched.size,
                isPaginating = (shortsManager.shortsState.unwatched.isEmpty() && shortsManager.nextPage != null),
            )
        }
    }.flowOn(
        dispatcherProvider.getDefaultDispatcher(),
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5 * 60 * 1000L),
        ShortsState.Loading,
    )

    /**
     * The shared manager state is cleared here, after shortState is declared; WhileSubscribed does
     * not start that flow until a collector arrives, so the first load sees the cleared lists.
     * Non-main sources skip the watched filter until onCleared resets it.
     */
    init {
        preLoadTrackingData()
        shortsManager.shortsState.unwatched.clear()
        shortsManager.shortsState.watched.clear()
        shortsManager.shortsBuffer.clear()
        shortsManager.nextPage = null
        shortsManager.skipWatchedFilter = entryMode !is ShortsSource.MainFeedSource
    }

    /**
     * When the user is not authenticated, nothing is changed. The click is only reported through
     * favouriteClickEvents. [isFavourite] is the state the button shows; a click turns it over.
     */
    fun onFavouriteButtonClicked(shortId: String, isFavourite: Boolean) {
        if (userStatusManager.isAuthenticated()) {
            viewModelScope.launch {
                if (!isFavourite) {
                    favouriteRepository.addFavourite(shortId)
                } else {
                    favouriteRepository.removeFavourite(shortId)
                }
            }
        } else {
            viewModelScope.launch {
                _favouriteClicks.emit(Unit)
            }
        }
    }

    /**
     * The manager is reset only when the user has reached the finished position, so the next visit
     * starts over; otherwise progress is kept.
     */
    fun onNavigateAway() {
        viewModelScope.launch {
            if (shortsManager.isFinished(currentIndex.value)) {
                shortsManager.reset()
            }
        }
    }

    /**
     * Only the main feed records watched shorts. Nothing is stored when the watched filter is
     * skipped, or in debug builds whose debug preference says to ignore watched shorts. getOrNull
     * tolerates an out-of-range index, and only ShortMetadata items are stored, keyed by program
     * id and the current language.
     */
    fun onShortWatched(index: Int) {
        if (entryMode is ShortsSource.MainFeedSource) {
            viewModelScope.launch {
                if (!shortsManager.skipWatchedFilter && !(shortsManager.buildConfigValues.isDebug() && shortsManager.preferenceFactory.debugPreferences.preferences.getBoolean(
                        "debug.IGNORE_WATCHED_SHORTS", false
                    ))
                ) {
                    val item = shortsManager.shortsState.playlist.getOrNull(index)
                    if (item is ShortItem.ShortMetadata) {
                        val language = shortsManager.currentLanguage()
                        shortsManager.shortsRepository.shortsDao.upsert(
                            Shorts(
                                item.programId,
                                language,
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * For playlist sources with a menu already fetched, only the selected entry moves to
     * programId, without a new fetch; otherwise the menu is fetched. The open flag flips at once,
     * so the sheet can open before the fetch finishes.
     */
    fun onShowAllEpisodesButtonClicked(programId: String, playlistUrl: String) {
        viewModelScope.launch {
            if (entryMode is ShortsSource.PlaylistSource) {
                val playlistMenu = playlistMenu.value
                if (playlistMenu != null) {
                    this@ShortsViewModel.playlistMenu.update { playlistMenu ->
                        playlistMenu?.copy(items = playlistMenu.items.map { it.copy(isSelected = it.programId == programId) })
                    }
                } else
                    fetchAndUpdatePlaylistMenu(playlistUrl, programId)
            } else fetchAndUpdatePlaylistMenu(playlistUrl, programId)
        }
        isPlaylistOpen.update { !it }
    }

    /**
     * On error the previous menu, if any, is kept unchanged.
     */
    private suspend fun fetchAndUpdatePlaylistMenu(playlistUrl: String, programId: String) {
        shortsManager.fetchPlaylist(playlistUrl, programId).let {
            when (it) {
                is Result2.Error -> {}
                is Result2.Success ->
                    playlistMenu.value = it.data
            }
        }
    }

    private fun preLoadTrackingData() {
        // Fetch the tracking stats of all shorts page codes in parallel
        viewModelScope.launch(dispatcherProvider.getDefaultDispatcher()) {
            // Each page code is fetched in its own async child, and awaitAll waits until all have
            // finished.
            val results = SHORT_TAGS.map { code ->
                async {
                    val res = emacRepository.fetchStreams(code)
                    when (res) {
                        is Result2.Success -> {
                            val stats = res.data.stats
                            code to stats
                        }

                        else -> {
                            Logger.warn("Failed to load tracking data for pageCode $code")
                            code to null
                        }
                    }
                }
            }.awaitAll()
            // The map is written from this single coroutine only after all fetches end, and the
            // loaded flag is set last.
            results.forEach { (code, stats) ->
                statsByPageCode[code] = stats
            }
            trackingLoaded.value = true
        }
    }

    /**
     * Success carries a copy of the items, whether the current index is finished, the index to
     * resume at and a paging flag.
     */
    sealed class ShortsState {
        data object Loading : ShortsState()
        data class Error(val errorData: ErrorData) : ShortsState()
        data class Success(
            val data: ArrayList<ShortItem>,
            val isFinished: Boolean,
            val initialIndex: Int,
            val isPaginating: Boolean,
        ) : ShortsState()
    }

    /**
     * Result of mapPlayerVideoState for one short: the player config with its linked content, next
     * episode and playlist URL, or an error.
     */
    sealed class PlaybackState {
        data object Loading : PlaybackState()
        data class Success(
            val data: PlayerVideoResult,
            val linkedContent: ShortLinkedContent?,
            val nextEpisode: String?,
            val playlistUrl: String?,
        ) : PlaybackState()

        data class Error(val errorData: ErrorData) :
            PlaybackState()
    }

    /**
     * Does not change currentIndex; it only makes shortState recompute.
     */
    fun advanceIndex() {
        pageTrigger.update { it + 1 }
    }

    /**
     * Sends a page view with the stats preloaded for this page code; a code without stats (not
     * loaded, or failed) sends nothing.
     */
    fun trackScreen(pageCode: String) {
        statsByPageCode[pageCode]?.let { serverSideTrackingRepository.trackPageView(it) }
    }

    /**
     * Closing the playlist sheet keeps the fetched menu, so reopening it does not fetch again.
     */
    fun onPlaylistDismissed() {
        isPlaylistOpen.value = false
    }

    /**
     * Order matters: the manager is reset, the index goes back to 0, then the trigger is bumped.
     * If the index was already 0, StateFlow would not emit again, so the trigger is what forces a
     * fresh load.
     */
    fun resetShorts() {

        viewModelScope.launch {
            shortsManager.reset()
            currentIndex.value = 0
            advanceIndex()
        }
    }

    /**
     * Checks run in order: player error, then streams, then rights. Each of these failures marks
     * the program for removal from the feed, but a failed request (Result2.Error) does not.
     */
    suspend fun mapPlayerVideoState(
        programId: String,
    ): PlaybackState {
        val language = shortsManager.currentLanguage()

        return when (
            val result =
                shortsManager.playerRepository.getShortsConfig(language, programId)
        ) {
            is Result2.Success -> {
                val playerVideoResult = result.data

                // Check for player error
                val playerError = playerVideoResult.playerConfig.attributes.playerError
                if (playerError != null) {
                    Logger.warn("Received player error from api: $playerError")
                    selectedProgramId.value = programId
                    PlaybackState.Error(errorData = ErrorData.PLAYER_ERROR)
                } else {
                    // Check if streams are available
                    val streams = playerVideoResult.playerConfig.attributes.streams
                    if (streams.isNullOrEmpty()) {
                        val stateError = IllegalStateException(
                            "Shorts player config response does not contain any streams",
                        )
                        Logger.error(stateError)
                        CrashHandler.logException(stateError)
                        selectedProgramId.value = programId
                        PlaybackState.Error(errorData = ErrorData.NO_STREAMS)
                    } else {
                        // Check if rights are available
                        val rights = playerVideoResult.playerConfig.attributes.rights
                        // Missing rights count as unavailable; availability is judged against
                        // server time, not the device clock.
                        if (rights == null || !rights.areRightsAvailable(
                                serverTimeProvider.currentMillis(),
                            )
                        ) {
                            Logger.warn("Shorts player rights are not available")
                            selectedProgramId.value = programId
                            PlaybackState.Error(errorData = ErrorData.RIGHTS_UNAVAILABLE)
                        } else {
                            // Load short linked content if available
                            val replayUrl =
                                playerVideoResult.playerConfig.attributes.metadata.link?.replayUrl
                            // Linked content is fetched only when the metadata has a replay URL;
                            // otherwise it stays null.
                            val shortLinkedContent = replayUrl?.let { url ->
                                shortsManager.getShortLinkedContent(url)
                            }
                            PlaybackState.Success(
                                data = playerVideoResult,
                                linkedContent = shortLinkedContent,
                                nextEpisode = playerVideoResult.playerConfig.attributes.metadata.config?.nextEpisode,
                                playlistUrl = playerVideoResult.playerConfig.attributes.metadata.config?.playlist,
                            )
                        }
                    }
                }
            }

            is Result2.Error -> {
                PlaybackState.Error(
                    errorData = ErrorMapper.map(result.failure),
                )
            }
        }
    }

    /**
     * Undoes the skipWatchedFilter value set in init, since the manager outlives this view model.
     */
    override fun onCleared() {
        shortsManager.skipWatchedFilter = false
    }

    /**
     * Builds a view model for one entry mode, which fixes the onboarding, watched-marking and
     * end-marker behaviour.
     */
    interface Factory {
        fun create(entryMode: ShortsSource): ShortsViewModel
    }

    companion object {
        /**
         * Page codes whose stats are preloaded at construction; trackScreen looks these up.
         */
        val SHORT_TAGS = listOf("SHORTS", "SHORTS_END", "SHORTS_ONBOARDING")
    }
}
