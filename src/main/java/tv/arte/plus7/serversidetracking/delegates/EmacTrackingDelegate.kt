/*
 * Loads page tracking stats from the emac repository in a ViewModel's scope, keeps them, and sets
 * a state flow to true so observers can report a page view through the server-side tracking
 * repository. trackPageView does nothing until loadTrackingDataFromEmac has stored non-null stats.
 */
package tv.arte.plus7.serversidetracking.delegates

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.AppLog
import tv.arte.plus7.api.emac.Stats
import tv.arte.plus7.core.model.result.ResultError
import tv.arte.plus7.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.service.api.emac.EmacRepository

class EmacTrackingDelegate constructor(
    private val serverSideTrackingRepository: ServerSideTrackingRepository,
    private val emacRepository: EmacRepository,
    private val emacPage: String?,
) : EmacTracking {

    private var stats: Stats? = null

    /**
     * Only ever set to true, and StateFlow drops equal values, so repeated successful loads notify
     * collectors once.
     */
    private val _trackingState = MutableStateFlow(false)
    override val trackingState: StateFlow<Boolean> = _trackingState.asStateFlow()

    /**
     * Runs in viewModelScope, so the request is cancelled with the ViewModel.
     */
    fun ViewModel.loadTrackingDataFromEmac() {
        emacPage?.let { emacPage ->
            viewModelScope.launch {
                emacRepository.getEmacRoot(emacPage).fold(
                    { emacRoot ->
                        emacRoot.stats?.let { loadedTrackingData ->
                            this@EmacTrackingDelegate.stats = loadedTrackingData
                            // Stats are stored before emitting, so a collector that calls
                            // trackPageView sees them.
                            _trackingState.emit(true)
                        }
                    },
                    { error ->
                        AppLog.forest.error(
                            ResultError.toThrowable(error),
                            "Failed to retrieve tracking data from emacRoot = $emacPage",
                        )
                    },
                )
            }
        } ?: let {
            AppLog.forest.warn("No emacPage code provided, cannot fetch tracking meta data")
        }
    }

    override fun trackPageView() {
        // Skipped silently while no stats are loaded.
        stats?.let {
            serverSideTrackingRepository.trackPageView(it)
        }
    }
}
