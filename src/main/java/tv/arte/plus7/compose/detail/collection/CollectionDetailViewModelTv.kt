/*
 * Backs a TV detail screen for one collection, identified by programId, and exposes its state as a
 * StateFlow. It loads the EMAC root through the base class and merges detail data, reminder state,
 * playback progress and a locally held watching status into one UiState. Each emission of
 * triggerFlow restarts that merge, and fetchCollection runs when collection begins.
 * reloadNextEpisode fetches the next episode on its own schedule and writes watchingStatus, which
 * the merge picks up and turns into a new UiState.
 */
package tv.arte.plus7.compose.detail.collection

import androidx.lifecycle.viewModelScope
import collection.CollectionRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLog
import state.UiState
import reminder.ReminderState
import app.auth.AuthManager as UserStatusManager
import tv.arte.plus7.compose.detail.common.DetailViewModel
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.ResultError
import tv.arte.plus7.core.model.serversidetracking.SSTControlGroup
import tv.arte.plus7.core.model.sso.SSOWatchingStatus
import tv.arte.plus7.core.preferences.PreferenceFactory
import device.DeviceInfo

class CollectionDetailViewModelTv(
    private val arteRepository: MyArteRepository,
    private val collectionRepository: CollectionRepository?,
    emacRepository: EmacRepository,
    preferenceFactory: PreferenceFactory,
    dispatcherProvider: DispatcherProvider,
    deviceInfo: DeviceInfo,
    videoBlocker: VideoBlocker,
    playerRepository: PlayerRepository?,
    favouriteManager: FavouriteManager,
    userStatusManager: UserStatusManager,
    videoPositionManager: VideoPositionManager,
    sstRepo: ServerSideTrackingRepository,
    private val programId: String,
) : DetailViewModel(
    emacRepository,
    preferenceFactory,
    dispatcherProvider,
    deviceInfo,
    videoBlocker,
    playerRepository,
    favouriteManager,
    userStatusManager,
    videoPositionManager,
    sstRepo,
) {

    /**
     * Tags server-side tracking calls made by this screen with the collection-actions group.
     */
    override val controlGroup = SSTControlGroup.COLLECTION_ACTIONS

    /**
     * Starts at emptyStatus so combine in uiState can emit before any next episode is known. It
     * must be declared above uiState, because the eager stateIn starts collecting during
     * construction and would otherwise read an uninitialised field.
     */
    private val watchingStatus = MutableStateFlow(SSOWatchingStatus.emptyStatus)

    /**
     * Requests the EMAC root for the constructor's programId and hands the Result2 back unchanged,
     * so success and error handling stay with the caller.
     */
    override suspend fun loadCollection(): Result2<ResultError, EmacRoot> =
        emacSource.api.getEmacRoot(programId, null)

    /**
     * A zone with null displayOptions yields false, since null never equals the enum constant.
     */
    override fun isSingleCollection(zone: EmacZoneModel): Boolean {
        return zone.displayOptions?.template == EmacDisplayOptionTemplate.SINGLE_COLLECTION_CONTENT
    }

    /**
     * stateIn with Eagerly starts collecting right away in viewModelScope and shows Loading until
     * the first combined value arrives.
     */
    val uiState = triggerFlow
        .flatMapLatest {
            // combine emits only after all four sources have each emitted once; after that, any
            // single change rebuilds the whole Loaded state.
            combine(
                detailStateFlow(),
                reminderFlow,
                progressFlow,
                watchingStatus,
            ) { detailState, favourite, allProgress, watchingStatus ->
                detailState.toUiState { detailModel ->
                    UiState.Loaded(
                        header = detailModel.element.toProgramUiModel(),
                        sections = detailModel.items.buildCollectionItems(allProgress),
                        reminder = ReminderState(
                            watchingStatus = watchingStatus,
                            trailerId = detailModel.element.trailer?.trailerId,
                            reminderStatus = favourite
                        )
                    )
                }
            }
        }
        .onStart { fetchCollection(programId) }
        .flowOn(dispatcherProvider.io)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = UiState.Loading
        )

    /**
     * withDelay waits two seconds before the request, and only then is the API progress reconciled
     * with local progress.
     */
    fun reloadNextEpisode(withDelay: Boolean) {
        viewModelScope.launch {
            if (withDelay) delay(2000L)
            val result = arteRepository.getNextEpisodes(programId)
            if (result is Result2.Success) {
                // Only the first next episode is used. An empty list leaves watchingStatus
                // unchanged.
                result.data.firstOrNull()?.let { nextEpisode ->
                    var oldValue: SSOWatchingStatus
                    var newValue: SSOWatchingStatus
                    // A compare-and-set loop: if watchingStatus changed between the read and the
                    // write, for example through a second concurrent call, the value is recomputed
                    // from the fresh state.
                    do {
                        oldValue = watchingStatus.value

                        // When delayed, compare the progress returned by 'getNextEpisodes' with the
                        // local progress from progressFlow and derive it from the local position
                        // if they differ.
                        val currentProgress = if (withDelay) {
                            // Local position in seconds for the same programId, or -1 when
                            // progressFlow has no entry for it.
                            val currentProgressValue = progressFlow.value
                                .firstOrNull { it.programId == nextEpisode.programId }
                                ?.seconds ?: -1
                            val apiProgressValue = nextEpisode.lastViewed?.secondsViewed
                            // A null API value never matches, so it falls through to the local
                            // derivation.
                            if (apiProgressValue != null && currentProgressValue == apiProgressValue) {
                                // The API value matches the local progress
                                nextEpisode.lastViewed?.progress
                            } else {
                                // Otherwise derive the percentage from the local position and the
                                // episode duration, if both are known.
                                val currentEpisodeDuration = (uiState.value as? UiState.Loaded)
                                    ?.sections?.flatMap { it.items }
                                    ?.firstOrNull { it.programId == nextEpisode.programId }
                                    ?.duration ?: -1
                                // Duration comes from the currently loaded sections and is -1 when
                                // the UI is not loaded or the episode is absent. Example: 600
                                // seconds watched of a 1200-second episode gives 600/1200*100/100
                                // = 0.5, a fraction rather than a percent. Without both values,
                                // the API progress is used.
                                val currentProgressPercentage = if (currentProgressValue != -1 &&
                                    currentEpisodeDuration > 0
                                ) {
                                    currentProgressValue.toFloat() / currentEpisodeDuration * 100f / 100f
                                } else {
                                    nextEpisode.lastViewed?.progress
                                }
                                currentProgressPercentage
                            }
                        } else {
                            nextEpisode.lastViewed?.progress
                        }

                        // When the API returns no lastViewed, lastViewedModel stays null whatever
                        // progress was computed.
                        val lastViewedModel = nextEpisode.lastViewed?.copy(
                            programId = nextEpisode.programId,
                            progress = currentProgress,
                        )
                        newValue = SSOWatchingStatus(
                            episodeCount = nextEpisode.episode,
                            totalCount = nextEpisode.totalEpisodes,
                            season = nextEpisode.season,
                            lastViewedModel = lastViewedModel,
                        )
                    } while (!watchingStatus.compareAndSet(oldValue, newValue))
                }
            }
            // On failure the error is logged and the status is cleared, so no earlier next-episode
            // data stays on screen.
            if (result is Result2.Error) {
                AppLog.logger.error(
                    throwable = ResultError.ApiErrorMapper.map(result.failure),
                    message = "Failed to retrieve SSO information"
                )
                watchingStatus.update { SSOWatchingStatus.emptyStatus }
            }
        }
    }

    /**
     * Builds one view model per programId and title.
     */
    interface Factory {
        fun create(programId: String, title: String): CollectionDetailViewModelTv
    }
}
