package app.tracking

import androidx.fragment.app.Fragment
import logging.AppLogger

/**
 * Records the screen a sheet or dialog shows, by its class name, each time it comes to the front
 * or is laid out again.
 */
object ScreenTracker {

    /** The name of the screen tracked last, or null before the first one. */
    @Volatile
    var currentScreen: String? = null
        private set

    fun trackScreen(fragment: Fragment) {
        val name = fragment.javaClass.simpleName
        currentScreen = name
        AppLogger.d("trackScreen: %s", name)
    }
}
