package tv.arte.plus7.serversidetracking.delegates

import kotlinx.coroutines.flow.StateFlow

/** A screen whose page view is tracked each time its tracking state is emitted. */
interface EmacTracking {
    /** True once the screen's tracking data is loaded. */
    val trackingState: StateFlow<Boolean>

    fun trackPageView()
}
