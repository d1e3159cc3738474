/*
 * Fetches page tracking stats through emacRepository in a view model's scope, keeps the latest
 * stats and sets an enabled flag to true once they arrive. A fragment helper collects that flag
 * while resumed and calls clear, which sends a page view for any stored stats. startTracking
 * records the page code and then starts the fetch.
 */
package tv.arte.plus7.core.data.domain.delegate

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import emac.EmacDataFacade
import logging.AppLogger
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.result.Failure

class NonEmacTrackingDelegate(
    private val emacRepository: EmacDataFacade,
    private val serverSideTrackingRepository: ServerSideTrackingRepository
) : ToggleDelegate {

    /**
     * Stays null until a successful fetch returns non-null stats. Later fetches overwrite it, and
     * nothing here resets it after a page view is sent.
     */
    var latestStats: Stats? = null
    private val trackingEnabledState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override val enabledFlow: StateFlow<Boolean> = trackingEnabledState.asStateFlow()

    /**
     * A null page code only logs a warning and leaves the flag and the stats unchanged.
     */
    fun ViewModel.loadTrackingDataFromEmac(emacPage: String?) {
        if (emacPage == null) {
            AppLogger.logger.warn("No emacPage code provided, cannot fetch tracking meta data")
            return
        }

        viewModelScope.launch {
            emacRepository.fetchStreams(emacPage)
                .consumeSuspend(
                    onSuccess = {
                        it.stats?.let { stats ->
                            latestStats = stats
                            // The flag only moves from false to true. A success without stats
                            // changes neither the flag nor the stored stats.
                            trackingEnabledState.update { true }
                        }
                    },
                    onError = { failure ->
                        AppLogger.logger.logError(
                            Failure.ExceptionExtractor.extractException(failure),
                            "Failed to retrieve tracking data from emacRoot = $emacPage"
                        )
                    }
                )
        }
    }

    override fun clear() {
        // With no stored stats, no page view is sent.
        latestStats?.run {
            serverSideTrackingRepository.trackPageView(this)
        }
    }

    /** Whether the tracking data of the page has arrived (the page view can be sent). */
    val trackingFlow: StateFlow<Boolean>
        get() = enabledFlow

    /** The page code whose tracking data was asked for, null before [startTracking]. */
    var trackingPage: String? = null
        private set

    /** Asks for the tracking data of [page] for [owner]'s page views. */
    fun startTracking(owner: ViewModel, page: String?) {
        trackingPage = page
        owner.loadTrackingDataFromEmac(page)
    }

    /** Sends the page view, as [clear] does. */
    fun clearTracking() = clear()
}

fun startObservingEmacTracking(
    fragment: Fragment,
    vm: ToggleDelegate,
) {
    fragment.viewLifecycleOwner.lifecycleScope.launch {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // A StateFlow emits its current value each time collection starts. So clear runs on
            // every resume as well as when the flag turns true.
            vm.enabledFlow.collect {
                AppLogger.l("TrackingDataLoaded event received, calling tracking for pageview")
                vm.clear()
            }
        }
    }
}
