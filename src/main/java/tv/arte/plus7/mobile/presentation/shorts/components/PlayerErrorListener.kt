/*
 * Logs and reports playback errors for one Shorts player, with index naming which player instance
 * raised them.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlaybackException
import logging.AppLogger
import tv.arte.plus7.core.tracking.crash.CrashHandler

class PlayerErrorListener(
        val index: Int
) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        AppLogger.logger.e("Shorts ExoPlayer encountered an error for index=$index: ${error.errorCodeName}<code=\$${error.errorCode}>")
        // ExoPlaybackException errors go to the dedicated playback report. Any other
        // PlaybackException goes to the generic exception report.
        if (error is ExoPlaybackException) CrashHandler.reportPlaybackException(error)
        else CrashHandler.reportException(error)
    }
}
