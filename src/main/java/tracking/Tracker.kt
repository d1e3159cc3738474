package tracking

import androidx.fragment.app.Fragment
import events.TrackingEvent
import logging.AppLogger

/** Records the interactions of the TV screens, with the screen they happened on. */
object Tracker {

    /** The screen and event tracked last, or null before the first one. */
    @Volatile
    var lastEvent: Pair<String, TrackingEvent>? = null
        private set

    fun track(fragment: Fragment, event: TrackingEvent) {
        val screen = fragment.javaClass.simpleName
        lastEvent = screen to event
        AppLogger.d("track: %s %s", screen, event)
    }
}
