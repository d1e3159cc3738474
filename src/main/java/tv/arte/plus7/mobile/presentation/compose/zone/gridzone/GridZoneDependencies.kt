/*
 * Groups the services that the grid zone view model receives as one value; the view model reads
 * the dispatcher provider for its IO context and passes the whole bundle to the content loader.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.gridzone

import device.DeviceInfo
import emac.EmacDataFacade
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.preferences.PreferenceFactory

class GridZoneDependencies(
    val dispatcherProvider: DispatcherProvider,
    val emacRepository: EmacDataFacade,
    val videoBlocker: VideoBlocker,
    val preferenceFactory: PreferenceFactory,
    val deviceInfo: DeviceInfo,
)
