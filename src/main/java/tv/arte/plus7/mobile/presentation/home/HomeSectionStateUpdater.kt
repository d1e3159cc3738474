package tv.arte.plus7.mobile.presentation.home

import app.navigation.model.NavigationObject
import app.program.Zone

/**
 * Puts the provided [NavigationObject] into the navigation event queue of [viewModel],
 * together with the [Zone.zoneTrackingData] of the provided [section].
 */
class HomeSectionStateUpdater(
    private val viewModel: HomeViewModelMobile,
    private val section: Zone
) : (NavigationObject) -> Unit {

    override fun invoke(navigation: NavigationObject) {
        // The section's tracking data is attached at enqueue time, so every navigation from this
        // section carries it.
        viewModel.navigationEventQueue.setValue(
            navigation.withZoneTrackingData(section.zoneTrackingData)
        )
    }
}
