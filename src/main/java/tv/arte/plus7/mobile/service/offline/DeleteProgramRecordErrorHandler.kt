/*
 * Logs a fixed error message for a failed record deletion, without any throwable.
 */
package tv.arte.plus7.mobile.service.offline

import logging.AppLogger

object DeleteProgramRecordErrorHandler {
    fun handle() = AppLogger.logger.error("deleteProgramRecord: error deleting record!")
}
