package app.work

import logging.AppLogger

/**
 * The event listener handed to the AGF measurement SDK in debug builds: it writes each SDK event to
 * the debug log.
 */
class DebugConfig {

    fun onAppSdkEvent(timestamp: Long, code: Int, description: String?) {
        AppLogger.d("AGF SDK event %d at %d: %s", code, timestamp, description)
    }
}
