/*
 * Logs a failed offline status update, together with its throwable, to both the app logger and the
 * crash handler.
 */
package tv.arte.plus7.mobile.service.offline

import logging.AppLogger
import tv.arte.plus7.core.tracking.crash.CrashHandler

object UpdateAvailabilityErrorHandler {
    fun handle(e: Throwable) {
        AppLogger.logger.error(e, "Error updating offline status")
        CrashHandler.logError("Error updating offline status", e)
    }
}
