/*
 * Holds the event zone's UI state as a StateFlow. The flow starts as Loading, then carries either
 * the teaser item or an error from fetchEventZoneContent, which runs on the IO dispatcher. The
 * view model also exposes the tracking helper used by EventTeaserClickAction and a clip loader for
 * the teaser's video. It is built through the assisted factory with the zone's URL, tracking data,
 * stats and position.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.eventzone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import zonetracking.EventZoneTracker
import zonestate.EventZoneState
import tracking.ZoneTrackingData
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegate
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegateImpl

class EventZoneViewModel @AssistedInject constructor(
    repository: PlayerRepository,
    preferenceFactory: PreferenceFactory,
    private val useCase: EventZoneDependencies,
    sstRepo: ServerSideTrackingRepository,
    @Assisted private val esiUrl: String,
    @Assisted private val zoneTrackingData: ZoneTrackingData,
    @Assisted stats: Stats?,
    @Assisted position: Int,
) : ViewModel() {
    val trackingHelper = EventZoneTracker(sstRepo, stats)

    // Every new value restarts the content request
    val reloadTrigger = MutableStateFlow(position)
    /**
     * transformLatest cancels a running request when reloadTrigger changes. MutableStateFlow drops
     * a value equal to its current one, so a reload needs a different number.
     */
    val content: StateFlow<EventZoneState<EventTeaserUiModel>> = reloadTrigger
        .transformLatest {
            emitAll(
                flow {
                    when (val result = withContext(useCase.dispatcherProvider.ioDispatcher) { fetchEventZoneContent(useCase, esiUrl, zoneTrackingData) }) {
                        is Result2.Error -> emit(EventZoneState.Error(result.failure))
                        is Result2.Success -> emit(EventZoneState.Item(result.data))
                    }
                }.catch { throwable: Throwable -> emit(EventZoneState.Error(Failure.IllegalStateError(Exception(throwable)))) }
            )
        }
        .onStart { emit(EventZoneState.Loading) }
        .stateIn(viewModelScope, SharingStarted.Lazily, EventZoneState.Loading)

    val clipLoader: ClipLoaderDelegate = ClipLoaderDelegateImpl(repository, preferenceFactory.languagePreferences)

    @AssistedFactory
    interface EventZoneViewModelFactory {
        fun create(
            esiUrl: String,
            zoneTrackingData: ZoneTrackingData,
            stats: Stats?,
            position: Int,
        ): EventZoneViewModel
    }
}
