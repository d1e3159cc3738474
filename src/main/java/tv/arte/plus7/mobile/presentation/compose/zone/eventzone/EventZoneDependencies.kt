/*
 * Bundles the services an event zone needs (dispatchers, the data facade, video blocking,
 * preferences and device info) so they are passed as a single argument.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.eventzone

import device.DeviceInfo
import emac.EmacDataFacade
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.preferences.PreferenceFactory

class EventZoneDependencies(
    val dispatcherProvider: DispatcherProvider,
    val emacRepository: EmacDataFacade,
    val videoBlocker: VideoBlocker,
    val preferenceFactory: PreferenceFactory,
    val deviceInfo: DeviceInfo
)
