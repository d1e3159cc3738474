package tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte

import emac.EmacDataFacade
import kotlinx.coroutines.withContext
import tracking.ZoneTrackingData
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.preferences.PreferenceFactory

class GetMyShortsUseCase(
    private val emacRepository: EmacDataFacade,
    private val myArteRepository: MyArteRepository,
    private val preferenceFactory: PreferenceFactory,
    private val videoBlocker: VideoBlocker,
    private val dispatcherProvider: DispatcherProvider,
) {

    /**
     * Switches to the IO dispatcher and returns whatever shortsBlock yields for this use case and
     * the given paging and tracking arguments.
     */
    suspend fun fetchShorts(
        zoneTrackingData: ZoneTrackingData,
        nextPagePath: String,
        pageSize: Int,
    ) = withContext(dispatcherProvider.ioDispatcher) {
        shortsBlock(this@GetMyShortsUseCase, nextPagePath, pageSize, zoneTrackingData)
    }

}
