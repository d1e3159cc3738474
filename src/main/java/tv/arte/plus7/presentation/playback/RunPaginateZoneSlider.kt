/*
 * Loads the next page of a zone slider under the shared pagination mutex and publishes the outcome
 * to _zoneSliderState. The fetch and slide mapping run on the IO dispatcher, and each state write
 * switches to the main dispatcher. A page that yields slides publishes a visible state carrying
 * the page's own next URL. An empty page or a failed result publishes a hidden state that keeps
 * the requested URL. Exceptions thrown past the Result handling also clear paginationJob and
 * record the URL before publishing that hidden state.
 */
package tv.arte.plus7.presentation.playback

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import tv.arte.plus7.api.emac.EmacDisplayOptions
import tv.arte.plus7.presentation.util.ZoneSliderState

internal suspend fun PlayerViewModel.runPaginateZoneSlider(
    nextPageUrl: String?,
    tvZoneTitle: String?,
    isPlayNextZone: Boolean,
    zonePosition: Int,
    displayOptions: EmacDisplayOptions?,
    useSquareTeaser: Boolean,
) {
    // The lock is held for the whole call, including the delay in the catch, so concurrent
    // pagination requests run one after another.
    paginationMutex.withLock<Unit> {
        try {
            withContext(dispatcherProvider.ioDispatcher) {
                val result = emacRepository.fetchPage(nextPageUrl)

                // Zones whose toSlide returns null are dropped, so a page made only of such zones
                // counts as empty.
                result.fold(
                    onSuccess = { page ->
                        val slides = page.zones.mapNotNull { z ->
                            z.toSlide(
                                defaultCategory = tvZoneTitle,
                                isEpgStyle = isPlayNextZone,
                                useSquare = useSquareTeaser,
                                customOptions = displayOptions,
                            )
                        }

                        if (slides.isNotEmpty()) {
                            withContext(dispatcherProvider.mainDispatcher) {
                                _zoneSliderState.value = ZoneSliderState(
                                    true,
                                    zonePosition,
                                    page.nextPageUrl,
                                    slides,
                                    isPlayNextZone,
                                    tvZoneTitle,
                                )
                            }
                        } else {
                            // Republishes the requested URL rather than page.nextPageUrl, so the
                            // slider state does not advance past an empty page.
                            withContext(dispatcherProvider.mainDispatcher) {
                                _zoneSliderState.value = ZoneSliderState(
                                    false,
                                    zonePosition,
                                    nextPageUrl,
                                    isPlayNext = isPlayNextZone,
                                    zoneName = tvZoneTitle,
                                )
                            }
                        }
                    },
                    onFailure = {
                        withContext(dispatcherProvider.mainDispatcher) {
                            _zoneSliderState.value = ZoneSliderState(
                                false,
                                zonePosition,
                                nextPageUrl,
                                isPlayNext = isPlayNextZone,
                                zoneName = tvZoneTitle,
                            )
                        }
                    }
                )
            }
        } catch (e: Exception) {
            lastPaginationKey = nextPageUrl

            paginationJob = null

            // Reset the slider state so that a later request can be triggered again
            withContext(dispatcherProvider.mainDispatcher) {
                _zoneSliderState.value = ZoneSliderState(
                    false,
                    zonePosition,
                    nextPageUrl,
                    isPlayNext = isPlayNextZone,
                    zoneName = tvZoneTitle,
                )
            }

            if (tvZoneTitle != null) {
                // The wait happens while the mutex is still held, so the next pagination call
                // waits at least this long.
                delay(500)
            }
        }
    }
}
