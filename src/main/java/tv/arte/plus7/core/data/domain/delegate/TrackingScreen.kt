package tv.arte.plus7.core.data.domain.delegate

import kotlinx.coroutines.flow.StateFlow

/** A screen whose page view is tracked once its tracking data has loaded. */
interface TrackingScreen {
    /** True once the tracking data of the screen is loaded. */
    val trackingLoaded: StateFlow<Boolean>

    fun trackPageView()
}
