/*
 * Loads the home ESI root, turns its zones into screen data and exposes the result as a state flow
 * for the fragment. Each change of reloadCount reruns the fetch through mapLatest, which drops any
 * unfinished earlier load. onReload sets isLoading before bumping the counter, and every emitted
 * state clears it again. Stats from a successful response go to the tracker, which also backs the
 * StatsDelegate methods.
 */
package tv.arte.plus7.mobile.presentation.preferences.esiprototype

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import emac.EmacDataFacade
import errors.AuthError
import errors.AuthErrorMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import tracking.StatsTracker
import tv.arte.plus7.core.data.domain.delegate.StatsDelegate
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.model.emac.EmacUtils
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.result.Result
import app.zone2.toZoneData
import tv.arte.plus7.core.network.emac.getEsiEmacRoot
import app.zone2.ZoneData

class EsiPrototypeMainViewModel(
    emacRepo: EmacDataFacade,
    sstRepo: ServerSideTrackingRepository
) : ViewModel(), StatsDelegate {

    val sstTracker = StatsTracker(sstRepo)
    private val emacRepository = emacRepo
    val isLoading = MutableStateFlow(false)
    /**
     * Starts at 0, so the first collection loads without any reload call; its value becomes
     * refreshTrigger in Success.
     */
    private val reloadCount = MutableStateFlow(0)

    /**
     * Upstream stops 5 seconds after the last collector leaves; a later collector re-reads the
     * counter and fetches again, starting from Loading.
     */
    val uiState: StateFlow<UiState> = reloadCount.mapLatest {
        when (val result = emacRepository.dataSource.getEsiEmacRoot(null, EmacUtils.HOME, null, null)) {
            is Result.Error -> UiState.Error(AuthErrorMapper.map(result.failure))
            is Result.Success -> {
                result.data.stats?.let { stats ->
                    sstTracker.savedStats.emit(stats)
                }
                // Keeps only the first grid zone, so zones [Grid, List, Grid] become [Grid, List];
                // each zone still converts with its original index.
                var gridAdded = false
                val zones = result.data.zones.mapIndexedNotNullTo(ArrayList()) { index, zone ->
                    val zoneData = zone.toZoneData(index, false)
                    if (zoneData is ZoneData.GridZoneData) {
                        if (gridAdded) {
                            null // Only the first grid zone is kept
                        } else {
                            gridAdded = true
                            zoneData
                        }
                    } else {
                        zoneData
                    }
                }
                UiState.Success(
                    zones,
                    it
                )
            }
        }
    }.onEach { isLoading.update { false } }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        UiState.Loading
    )

    fun onReload() {
        isLoading.update { true }
        // A new counter value each time, so the StateFlow always emits it and mapLatest restarts
        // the fetch.
        reloadCount.update { it + 1 }
    }

    override fun updateStats(stats: Stats) {
        sstTracker.updateStats(stats)
    }

    override fun getStatsFlow(): SharedFlow<Stats> = sstTracker.stats

    sealed class UiState {
        data object Loading : UiState()
        data class Error(val errorUiModel: AuthError) : UiState()
        data class Success(val zones: ArrayList<ZoneData>, val refreshTrigger: Int) : UiState()
    }
}
