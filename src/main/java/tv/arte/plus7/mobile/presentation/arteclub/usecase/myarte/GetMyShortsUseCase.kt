/*
 * Runs a shorts fetch for the user's list on the IO dispatcher, with callers reaching it either
 * through fetchShorts or by calling the instance like a function. The constructor dependencies are
 * internal properties, visible to code in the same module, and the use case instance itself is
 * handed to a package-level fetch function together with the tracking and paging arguments.
 */
package tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte

import emac.EmacDataFacade
import kotlinx.coroutines.withContext
import tracking.ZoneTrackingData
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.preferences.PreferenceFactory

class GetMyShortsUseCase(
    internal val emacRepository: EmacDataFacade,
    internal val myArteRepository: MyArteRepository,
    internal val preferenceFactory: PreferenceFactory,
    internal val videoBlocker: VideoBlocker,
    internal val dispatcherProvider: DispatcherProvider,
) {

    /**
     * Switches to the IO dispatcher and returns whatever the shorts fetch yields for this use case
     * and the given paging and tracking arguments.
     */
    suspend fun fetchShorts(
        zoneTrackingData: ZoneTrackingData,
        nextPagePath: String?,
        pageSize: Int,
    ) = withContext(dispatcherProvider.ioDispatcher) {
        // The fully qualified name makes this call target the package-level function, not the
        // member of the same name it sits in.
        tv.arte.plus7.mobile.presentation.arteclub.usecase.myarte.fetchShorts(this@GetMyShortsUseCase, zoneTrackingData, nextPagePath, pageSize)
    }

    /**
     * The operator form lets callers write useCase(zone, path, size), delegating straight to
     * fetchShorts.
     */
    suspend operator fun invoke(
        zoneTrackingData: ZoneTrackingData,
        nextPagePath: String?,
        pageSize: Int,
    ) = fetchShorts(zoneTrackingData, nextPagePath, pageSize)

}
