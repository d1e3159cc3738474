/*
 * Loads page tracking stats from the EMAC data facade in a ViewModel's scope and reports them as a
 * server-side page view once a fragment is resumed. The delegate's state flow is the only link
 * between the two halves: loadTrackingDataFromEmac stores the stats and then sets the flag, and
 * startObservingEmacTracking collects that flag and calls trackPageView.
 */
package tv.arte.plus7.core.data.domain.delegate

import emac.EmacDataFacade
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.result.Failure
import logging.Logger

class EmacTrackingDelegate(
    private val serverSideTrackingRepository: ServerSideTrackingRepository,
    private val emacRepository: EmacDataFacade,
) : TrackingScreen {
    var trackingStats: Stats? = null

    private val trackingLoadedState = MutableStateFlow(false)
    override val trackingLoaded = trackingLoadedState.asStateFlow()

    /**
     * As a ViewModel extension, the fetch runs in that ViewModel's scope and is cancelled when it
     * is cleared.
     */
    fun ViewModel.loadTrackingDataFromEmac(emacPage: String?) {
        if (emacPage == null) {
            Logger.debug("No emacPage code provided, cannot fetch tracking meta data")
            return
        }

        viewModelScope.launch {
            emacRepository.fetchStreams(emacPage).fold(
                onSuccess = { emacRoot ->
                    val stats = emacRoot.stats

                    if (stats != null) {
                        // A successful fetch without stats stores nothing and leaves the flag
                        // false.
                        trackingStats = stats
                        // Because a StateFlow skips equal values, a second successful load does
                        // not emit again.
                        trackingLoadedState.update { true }
                    }
                },
                onError = { failure ->
                    Logger.error(
                        throwable = Failure.ExceptionExtractor.extractException(failure),
                        message = "Failed to retrieve tracking data from emacRoot = $emacPage",
                    )
                },
            )
        }
    }

    override fun trackPageView() {
        // Does nothing until stats have been stored.
        trackingStats?.let(serverSideTrackingRepository::trackPageView)
    }
}

fun Fragment.startObservingEmacTracking(vm: TrackingScreen) {
    viewLifecycleOwner.lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Collecting a StateFlow first delivers its current value, so this also runs while the
            // flag is still false. Each return to RESUMED starts a new collection, so a page view
            // is sent again.
            vm.trackingLoaded.collect {
                Logger.info("TrackingDataLoaded event received, calling tracking for pageview")
                vm.trackPageView()
            }
        }
    }
}
