package tv.arte.plus7.core.data.domain.delegate

import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.StateFlow

/** A view model whose page views a tracking delegate sends. */
interface TrackingDelegateOwner {

    /** Whether the page's tracking data has arrived. */
    val trackingFlow: StateFlow<Boolean>

    /** Sends the page view with the tracking data received. */
    fun clearTracking()
}

/** Sends [owner]'s page view each time its tracking data arrives while the fragment's view is resumed. */
fun Fragment.trackTracking(owner: TrackingDelegateOwner) = startObservingEmacTracking(this, object : ToggleDelegate {
    override val enabledFlow: StateFlow<Boolean>
        get() = owner.trackingFlow

    override fun clear() = owner.clearTracking()
})
