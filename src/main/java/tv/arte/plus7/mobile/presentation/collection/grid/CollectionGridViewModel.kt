/*
 * Grid view model for a single zone. The zone model arrives through the assisted Factory, and the
 * other dependencies are injected and passed on to BaseEmacGridViewModel. The class adds the
 * paging rule for PaginationAware, choosing the page URL from the current paging state.
 */
package tv.arte.plus7.mobile.presentation.collection.grid

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import device.DeviceInfo
import emac.EmacDataFacade
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.grid.BaseEmacGridViewModel
import tv.arte.plus7.presentation.base.grid.PagingLoadingState
import app.ui.helpers.PaginationAware

@HiltViewModel(assistedFactory = CollectionGridViewModel.Factory::class)
class CollectionGridViewModel @AssistedInject constructor(
    deviceInfoSource: DeviceInfo,
    @Assisted firstPageZoneModel: EmacZoneModel,
    emacRepository: EmacDataFacade,
    dispatcherProvider: DispatcherProvider,
    val serverSideTrackingRepository: ServerSideTrackingRepository,
    videoBlocker: VideoBlocker,
    preferencesFactory: PreferenceFactory
) : BaseEmacGridViewModel(
    deviceInfoSource,
    emacRepository,
    dispatcherProvider,
    serverSideTrackingRepository,
    videoBlocker,
    preferencesFactory
),
    PaginationAware {

    override fun loadNextPage() {
        // The lock makes concurrent calls read pagingState one at a time.
        synchronized(this) {
            when (pagingState.value) {
                // LOADED requests the next page URL, or an empty string when the grid state knows
                // none; FAILED retries lastRequestedPageUrl; any other state requests nothing.
                PagingLoadingState.LOADED -> loadNextPage(gridStateData.value?.nextPage.orEmpty())
                PagingLoadingState.FAILED -> loadNextPage(lastRequestedPageUrl)
                else -> Unit
            }
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(zoneModel: EmacZoneModel): CollectionGridViewModel
    }
}
