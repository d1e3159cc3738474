package videoblocking

import kotlinx.coroutines.flow.StateFlow
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker

/** The video blocker's state: the user's country and the broadcast zones it lies in. */
typealias VideoBlockerState = VideoBlocker.ZoneState

/** The state as the settings show it: the country, then its zones. */
val VideoBlockerState.label: String
    get() = if (zones.isEmpty()) country else "$country (${zones.joinToString(", ")})"

/** The video blocker's state flow; null until a location is known. */
val VideoBlocker.state: StateFlow<VideoBlockerState?>
    get() = zoneState
