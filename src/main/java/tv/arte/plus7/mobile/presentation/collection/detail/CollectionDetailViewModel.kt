/*
 * Builds the state of a collection detail screen. A fetch of the collection program runs at start,
 * on each reload request and on each language change. Each successful fetch is combined with the
 * program's favourite flag and the current watching status to build the button information, and
 * failures become error states. reloadNextEpisode replaces the watching status, which rebuilds the
 * success state without a new fetch. Stats from fetched programs go into a StatsTracker, which
 * also tracks button clicks.
 */
package tv.arte.plus7.mobile.presentation.collection.detail

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import errors.AuthError
import errors.mapToAuthError
import app.collection.button.CollectionButtonInformation
import app.collection.button.CollectionPlayButtonInformation
import app.favourite.FavouriteDisplayInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import app.callbacks2.ContextCallbacksHolder
import program.ProgramZones
import tracking.StatsTracker
import tv.arte.plus7.core.data.domain.delegate.StatsDelegate
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.model.serversidetracking.SSTControlGroup
import tv.arte.plus7.core.model.sso.ContinueWatchingStatus
import tv.arte.plus7.core.model.sso.SSOWatchingStatus
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.usecases.CheckAvailableLanguagesUsecase
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.collection.usecase.CollectionDetailDependencies
import tv.arte.plus7.mobile.presentation.collection.usecase.GetCollectionDetailButtonInfoFlow
import tv.arte.plus7.mobile.presentation.playback.SnackBarType
import tv.arte.plus7.mobile.presentation.collection.usecase.RequestCollectionDetailUseCase

class CollectionDetailViewModel(
    val favouriteManager: FavouriteManager,
    private val repository: MyArteRepository,
    serverSideTrackingRepository: ServerSideTrackingRepository,
    private val collectionProgramUseCase: RequestCollectionDetailUseCase,
    private val buttonInfoUseCase: CollectionDetailDependencies,
    private val watchingStatusProvider: ContextCallbacksHolder,
    preferencesFactory: PreferenceFactory,
    private val checkAvailableLanguagesUsecase: CheckAvailableLanguagesUsecase,
    savedStateHandle: SavedStateHandle,
    videoPositionManager: VideoPositionManager,
) : ViewModel(),
    StatsDelegate {

    /**
     * Set by reloadNextEpisode to the program id of the next episode when one is found; nothing in
     * this class reads it.
     */
    var currentProgramId: String? = null

    val serverSideTracking = StatsTracker(serverSideTrackingRepository)

    /**
     * checkNotNull throws IllegalStateException when the saved state has no id, so the view model
     * cannot be built without a collection id.
     */
    val collectionId: String = checkNotNull(savedStateHandle.get<String>("EXTRA_COLLECTION_DETAIL_ID"))

    /**
     * The one extra buffer slot lets a non-suspending tryEmit succeed while a collector is still
     * busy; with no collector the value is dropped, since there is no replay.
     */
    val refreshEvents = MutableSharedFlow<SnackBarType>(extraBufferCapacity = 1)
    val refreshEventsFlow: SharedFlow<SnackBarType> = refreshEvents.asSharedFlow()

    /**
     * Emitted by onRetryClicked; with no replay, a reload sent while uiState has no active
     * upstream is lost.
     */
    private val reloadEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Only onRetryClicked sets this to true, and every fetch result sets it back to false. It is
     * separate from the LoadingState that uiState emits at the start of each fetch.
     */
    private val loadingState = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loadingState.asStateFlow()

    /**
     * Collected eagerly so that videoPositions.value already holds the player positions when
     * reloadNextEpisode reads it synchronously, even if the UI is not collecting.
     */
    val videoPositions = videoPositionManager.observePositions()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList(),)

    /**
     * Starts empty and is replaced only by reloadNextEpisode; every success state is rebuilt from
     * its latest value.
     */
    private val watchingStatus = MutableStateFlow(SSOWatchingStatus.emptyStatus)

    /** Counts the fetches; each success state carries the number of its fetch. */
    private var loadCount = 0

    /**
     * onStart makes the first fetch start without a reload event, and combine holds it back until
     * the language flow has a value. flatMapLatest cancels a running fetch when a reload or a new
     * language arrives. With WhileSubscribed(5000) the upstream stops five seconds after the last
     * collector leaves, and a new collector restarts it, which fetches again.
     */
    val uiState = reloadEvents
        .onStart { emit(Unit) }
        .combine(preferencesFactory.languagePreferences.languageFlow) { _, lang -> lang }
        .flatMapLatest { lang ->
            AppLogger.debug("Update triggered, fetching data for $lang")
            // Each fetch gets the next number; for example, the first fetch is 1 and a retry is 2.
            // States re-emitted from the same fetch because the favourite flag or watching status
            // changed keep the same number.
            val loadId = ++loadCount
            flow<Result<ProgramZones>> {
                when (val state = collectionProgramUseCase.invoke(collectionId)) {
                    is Result.Success -> {
                        val collectionProgram = state.data
                        // Stats are pushed to the tracker only when the program has them, and
                        // before the success value is emitted.
                        collectionProgram.stats?.let { stats ->
                            serverSideTracking.savedStats.emit(stats)
                        }
                        emit(Result.Success(collectionProgram))
                    }

                    is Result.Error -> {
                        emit(Result.Error(state.failure))
                    }
                }
            }
                .flatMapLatest { state ->
                    loadingState.update { false }
                    // An error yields a single error state. A success yields a live combination
                    // that re-emits whenever the favourite info or the watching status changes.
                    when (state) {
                        is Result.Error -> flowOf(mapToUiErrorState(state.failure))

                        is Result.Success -> combine(
                            GetCollectionDetailButtonInfoFlow(favouriteFlow(state.data.emacProgramUiModel.programId), state.data.emacProgramUiModel, buttonInfoUseCase),
                            watchingStatus
                        ) { favourite: FavouriteDisplayInfo, sso: SSOWatchingStatus ->
                            val collectionButtonInfo = CollectionButtonInformation(
                                watchingStatus = sso,
                                trailerId = state.data.emacProgramUiModel.trailerId,
                                favouriteReminderStatus = favourite,
                            )
                            // A play button exists only when the status is not EMPTY and a last
                            // viewed program id is known; otherwise playerButtonInfo is null.
                            val programId = sso.lastViewed?.programId
                            val collectionPlayButtonInfo =
                                if (sso.watchingStatus != ContinueWatchingStatus.EMPTY && programId != null) {
                                    val progress = sso.lastViewed?.progress
                                    var episodeLabel = sso.episodeLabel
                                    // Without an episode label a generic text is shown
                                    if (episodeLabel.isNullOrBlank()) {
                                        // The callbacks object is used as a Context to resolve the
                                        // string resource.
                                        episodeLabel = (watchingStatusProvider.callbacks as Context).getString(R.string.collection_episode_label)
                                    }
                                    CollectionPlayButtonInformation(episodeLabel, programId, progress)
                                } else {
                                    null
                                }
                            CollectionDetailState.SuccessState(
                                program = state.data.emacProgramUiModel,
                                esiZones = state.data.zones,
                                collectionButtonInfo = collectionButtonInfo,
                                playerButtonInfo = collectionPlayButtonInfo,
                                loadId = loadId
                            )
                        }
                    }
                }
                .onStart { emit(CollectionDetailState.LoadingState) }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = CollectionDetailState.LoadingState,
        )

    /**
     * Stats updates are handed straight to the tracker.
     */
    override fun updateStats(stats: Stats) {
        serverSideTracking.updateStats(stats)
    }

    /**
     * Exposes the tracker's stats flow.
     */
    override fun getStatsFlow(): SharedFlow<Stats> = serverSideTracking.stats

    /** Pull to refresh and retry: shows the loading indicator and fetches the collection again. */
    fun onRetryClicked() {
        // The flag is raised before the reload is sent, so the indicator shows before the fetch
        // result clears it.
        loadingState.update { true }
        reloadEvents.tryEmit(Unit)
    }

    /** The program's favourite flag, then each change of it reported by the favourite manager. */
    private fun favouriteFlow(programId: String?): Flow<Boolean> = callbackFlow {
        val listener = object : FavouriteManager.FavouriteListener {
            override fun onFavouriteChanged(programId: String, isFavourite: Boolean) {
                // trySend is used because the callback cannot suspend.
                trySend(isFavourite)
            }
        }
        send(favouriteManager.isFavourite(programId))
        programId?.let { favouriteManager.favouriteListeners[listener] = it }
        awaitClose { favouriteManager.favouriteListeners.remove(listener) }
    }

    /**
     * Sends the click with the tracker's current stats, always under the collection actions group.
     */
    fun trackButtonControl(control: SSTButtonControlEvent) {
        val group = SSTControlGroup.COLLECTION_ACTIONS
        serverSideTracking.repository.trackButtonClickEvent(serverSideTracking.currentStats(), control, group)
    }

    /**
     * When the language check succeeds, the error becomes a content-not-available error carrying
     * the check's data. Otherwise the original failure is mapped to an auth error and no data is
     * attached.
     */
    private suspend fun mapToUiErrorState(error: Failure): CollectionDetailState.ErrorState {
        return when (val result = checkAvailableLanguagesUsecase.invoke(
            CheckAvailableLanguagesUsecase.TYPE.COLLECTION,
            collectionId,
            error
        )) {
            is Result2.Success -> {
                CollectionDetailState.ErrorState(
                    AuthError.CollectionContentNotAvailableError,
                    result.data
                )
            }

            is Result2.Error -> {
                CollectionDetailState.ErrorState(error.mapToAuthError(), null)
            }
        }
    }

    fun reloadNextEpisode(
        withDelay: Boolean,
    ) {
        viewModelScope.launch {
            // With a delay the request waits two seconds before asking for the next episode.
            if (withDelay) {
                delay(2000L)
            }

            when (val result = repository.getNextEpisode(collectionId)) {
                is Result2.Success -> {
                    // Only the first returned episode is used; an empty list leaves both the
                    // watching status and currentProgramId unchanged.
                    val nextEpisode = result.data.firstOrNull()

                    if (nextEpisode != null) {
                        currentProgramId = nextEpisode.programId
                        watchingStatus.update { currentWatchingStatus ->
                            var newSecondsViewed =
                                if (withDelay) {
                                    // -1 means the player has no stored position for this episode.
                                    val position = videoPositions.value.find {
                                            position -> position.programId == nextEpisode.programId
                                    }?.seconds ?: -1
                                    val viewedSeconds = nextEpisode.lastViewed?.secondsViewed

                                    // If the viewing information from the API does not match the
                                    // current player position, the progress is computed from the player position
                                    when {
                                        // When the API's seconds viewed equal the player position,
                                        // the API progress is kept.
                                        viewedSeconds != null && position == viewedSeconds -> nextEpisode.lastViewed?.progress
                                        else -> {
                                            // The duration comes from the program in the current
                                            // success state, or is -1 when uiState is not a
                                            // success.
                                            val videoDuration = (uiState.value as? CollectionDetailState.SuccessState)?.program?.durationInSeconds ?: -1
                                            when {
                                                // Without a player position or a positive duration,
                                                // the code falls back to the API progress.
                                                position == -1 || videoDuration <= 0 -> nextEpisode.lastViewed?.progress
                                                else -> (position.toFloat() / videoDuration * 100) / 100f
                                            }
                                        }
                                    }
                                } else {
                                    // Without a delay, the progress from the API is used
                                    // unchanged.
                                    nextEpisode.lastViewed?.progress
                                }

                            // Replaces the whole status with the next episode's data. The last
                            // viewed entry takes the episode's program id and the computed
                            // progress, and stays null when the API gave none.
                            SSOWatchingStatus(
                                nextEpisode.episode,
                                nextEpisode.totalEpisodes,
                                nextEpisode.season,
                                nextEpisode.lastViewed?.copy(
                                    programId = nextEpisode.programId,
                                    progress = newSecondsViewed
                                ),
                                nextEpisode.episodeLabel
                            )
                        }
                    }
                }

                is Result2.Error -> {
                    // A failed request logs the error and resets the status to empty, which
                    // removes the play button from the next success state.
                    AppLogger.error(Failure.toThrowable(result.failure), "Failed to retrieve SSO information")
                    watchingStatus.update { currentWatchingStatus ->
                        SSOWatchingStatus.emptyStatus
                    }
                }
            }
        }
    }
}
