/*
 * Makes sure a zone slider's pagination starts only once per first-page URL, handing the zone's
 * data to paginateZoneSlider on the default dispatcher. lastZoneId remembers the URL of the last
 * run, and calls with that same URL return without doing anything. pagingState is a LiveData that
 * observers can read.
 */
package tv.arte.plus7.core.ui.pagination

import emac.EmacDataFacade
import kotlinx.coroutines.withContext
import app.program.Zone
import app.ui.helpers.PagedSliderContainer
import androidx.lifecycle.MutableLiveData
import tracking.ZoneTrackingData
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.preferences.PreferenceFactory

class ZoneSliderPaginator(
    val emacRepository: EmacDataFacade,
    val videoBlocker: VideoBlocker,
    val preferenceFactory: PreferenceFactory,
    val dispatcherProvider: DispatcherProvider
) {

    /**
     * Holds a first-page URL, not a zone id, and is null before the first call, so the first call
     * always runs.
     */
    var lastZoneId: String? = null
    val pagingState: MutableLiveData<PagedSliderContainer> = MutableLiveData()

    suspend fun paginate(
        zoneModels: List<Zone>?,
        firstPageUrl: String,
        zonePosition: Int,
        squareTeaser: Boolean,
        displayOptions: EmacDisplayOptions?,
        zoneTrackingData: ZoneTrackingData?,
        lastItemIndex: Int?,
    ) {
        // Only paginate again when the page url changes
        if (lastZoneId != firstPageUrl) {
            // This is set before the suspending work. A call with the same URL made while that
            // work is still running therefore also returns early.
            lastZoneId = firstPageUrl
            withContext(dispatcherProvider.defaultDispatcher) {
                paginateZoneSlider(this@ZoneSliderPaginator,
                    firstPageUrl,
                    zoneModels,
                    zonePosition,
                    displayOptions,
                    squareTeaser,
                    zoneTrackingData,
                    lastItemIndex
                )
            }
        }
    }
}
