package io.evrirex.streamanalytics

/**
 * An error that occurred during playback
 *
 * @property errorDescription an optional precise description of the error
 */
internal data class Error(val initialisationTimeStamp: Long, val errorSeverity: ErrorSeverities, val message: String, val errorDescription: String?) {
    /**
     * An empty message is replaced by a placeholder.
     */
    val displayMessage = if (message.isEmpty()) "error message not defined" else message
    /**
     * This is fixed once, at construction time.
     */
    val elapsedMillis = System.currentTimeMillis() - initialisationTimeStamp
}
