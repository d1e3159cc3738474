package app.debug

import logging.AppLogger

/**
 * The event listener handed to the Evdevio measurement SDK in debug builds: it writes each SDK
 * event to the debug log.
 */
class DebugLogger {

    fun onAppSdkEvent(timestamp: Long, code: Int, description: String?) {
        AppLogger.d("Evdevio SDK event %d at %d: %s", code, timestamp, description)
    }
}
