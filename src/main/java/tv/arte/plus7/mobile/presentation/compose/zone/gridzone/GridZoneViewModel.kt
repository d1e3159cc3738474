/*
 * Loads a grid zone's teasers and publishes them as a loading, item or error state, with stored
 * playback progress attached to each teaser. Each new value in pageState starts a fresh load on
 * the IO dispatcher and cancels a load that is still running. The result is combined with the
 * video position stream and shared eagerly in the view model scope. Teaser clicks go to
 * server-side tracking through an event tracker built from the same stats.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.gridzone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import zonetracking.EventZoneTracker
import sst.model.SSTControl
import app.teaser.TeaserUiModel
import app.teaser.withProgress
import app.db.query.LastViewQueryProgramIdSeconds
import tracking.ZoneTrackingData
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import zonestate.EventZoneState

class GridZoneViewModel(
    private val dependencies: GridZoneDependencies,
    val deepLinkResolver: DeeplinkResolver,
    sstRepo: ServerSideTrackingRepository,
    videoPositionManager: VideoPositionManager,
    private val esiUrl: String,
    private val zoneParams: ZoneTrackingData?,
    val stats: Stats?,
    initialPage: Int,
) : ViewModel() {

    /**
     * The value starts as Loading. An exception in either the load or the position stream becomes
     * a final Error value, and no further updates follow it.
     */
    val data: StateFlow<EventZoneState<GridZoneContentData>>

    /**
     * Writing a new page number restarts the load. Writing the current value again does nothing,
     * because a StateFlow only emits distinct values.
     */
    val pageState = MutableStateFlow<Int>(initialPage)

    private val tracker = EventZoneTracker(sstRepo, stats)

    init {
        // Loading is emitted only once, when collection begins. On later page changes the previous
        // state stays until the new result arrives. Combine waits for the first position list, and
        // the stateIn initial value covers that wait.
        data = pageState
            .flatMapLatest { page ->
                flow {
                    // The load runs off the main thread, and a thrown exception is caught below
                    // and reported as IllegalStateError.
                    val result = withContext(dependencies.dispatcherProvider.ioDispatcher) {
                        loadGridZoneContent(dependencies, esiUrl, zoneParams)
                    }
                    when (result) {
                        is Result2.Success -> emit(EventZoneState.Item(result.data))
                        is Result2.Error -> emit(EventZoneState.Error(result.failure))
                    }
                }.catch { throwable -> emit(EventZoneState.Error(Failure.IllegalStateError(Exception(throwable)))) }
            }
            .onStart { emit(EventZoneState.Loading) }
            // Attach the stored playback progress to each teaser
            .combine(videoPositionManager.observePositions()) { state, playedPrograms ->
                if(state is EventZoneState.Item) {
                    // Positions are indexed by program id, and with duplicate ids the last entry
                    // wins. A teaser whose programId matches gets that entry's seconds as
                    // progress, and every other teaser gets null.
                    val playedProgramIds = playedPrograms.associateBy { it.programId }
                    state.copy(
                        model = GridZoneContentData(
                            teasers = state.model.teasers.map { teaser ->
                                teaser.withProgress(playedProgramIds[teaser.programId]?.let { LastViewQueryProgramIdSeconds(it.programId, it.seconds) })
                            },
                            buttonDeeplink = state.model.buttonDeeplink
                        )
                    )
                } else {
                    state
                }
            }
            .catch { throwable ->
                emit(EventZoneState.Error(Failure.IllegalStateError(Exception(throwable))))
            }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = EventZoneState.Loading
            )
    }

    /** Reports a teaser click of the zone to the server-side tracking, with the page's stats. */
    fun onTeaserClicked(teaser: TeaserUiModel) {
        tracker.tracker.trackTeaserInteraction(tracker.stats, teaser.trackingData, SSTControl(null, null, null))
    }

    /**
     * GridZoneViewModelCreator calls this with a grid zone's content URL, tracking data and load
     * id.
     */
    interface GridZoneViewModelFactory {
        fun create(
            esiUrl: String,
            zoneParams: ZoneTrackingData?,
            stats: Stats?,
            initialPage: Int,
        ): GridZoneViewModel
    }

    data class GridZoneContentData(
        val teasers: List<TeaserUiModel>,
        val buttonDeeplink: String?,
    )
}
