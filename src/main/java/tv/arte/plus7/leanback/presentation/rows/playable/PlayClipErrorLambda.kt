/*
 * Logs the failed clip retrieval together with the error; nothing else is done on failure.
 */
package tv.arte.plus7.leanback.presentation.rows.playable

import logging.AppLog

import tv.arte.plus7.core.model.result.ResultError

internal class PlayClipErrorLambda {
    suspend operator fun invoke(error: ResultError) {
        AppLog.instance.logMessage("retrieving video clip failed: $error")
    }
}
