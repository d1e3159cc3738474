package tv.arte.plus7.core.data.repository.engage

import com.google.android.gms.tasks.OnFailureListener
import logging.AppLogger

// Logs a failed update of the Engage publish status.
internal class PublishStatusFailureListener(private val statusCode: Int) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        // The stack frames are joined one per line because only a message string is logged.
        AppLogger.logger.logError("Failed to update publish status code to $statusCode\n${exception.stackTrace.joinToString("\n")}")
    }
}
