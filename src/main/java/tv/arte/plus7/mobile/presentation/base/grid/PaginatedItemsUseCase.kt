/*
 * Groups the data facade, video blocker, preference factory and device info so they can be
 * injected together and passed into the grid's paging source factory.
 */
package tv.arte.plus7.mobile.presentation.base.grid

import device.DeviceInfo
import emac.EmacDataFacade
import javax.inject.Inject
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.preferences.PreferenceFactory

class PaginatedItemsUseCase @Inject constructor(
    val emacRepository: EmacDataFacade,
    val videoBlocker: VideoBlocker,
    val preferenceFactory: PreferenceFactory,
    val deviceInfo: DeviceInfo
)
