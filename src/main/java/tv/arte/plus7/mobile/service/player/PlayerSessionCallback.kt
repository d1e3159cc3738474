/*
 * Answers custom media session commands by driving the service's evrirexTracker: pause stops
 * playback tracking, resume schedules it, and destroy releases the tracker. On pause and resume,
 * the tracker is released first whenever privacy preferences deny tracking. Unrecognised actions
 * are reported to the crash handler and logged, then left to the default MediaSession.Callback
 * handling, while recognised ones get an immediate success result.
 */
package tv.arte.plus7.mobile.service.player

import android.os.Bundle
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import logging.AppLogger
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.mobile.service.player.PlayerServiceMobile.CustomCommand

class PlayerSessionCallback(
    private val service: PlayerServiceMobile
) : MediaSession.Callback {

    override fun onCustomCommand(session: MediaSession, controller: MediaSession.ControllerInfo, customCommand: SessionCommand, args: Bundle): ListenableFuture<SessionResult> {
        when (customCommand.customAction) {
            CustomCommand.ON_PAUSE.action -> {
                service.evrirexTracker.run {
                    logWithSession("Pausing EvrirexSession")
                    // Checked on every pause and resume, so a change in privacy settings takes
                    // effect at the next such command.
                    if (!privacyPreferences.isTrackingAllowed()) {
                        AppLogger.info("User has disabled tracking, opting out of evrirex tracking")
                        release()
                    }

                    // this.session names the tracker's session; a bare session would resolve to
                    // the onCustomCommand parameter, which shadows the receiver's member.
                    this.session?.stopPlayback()
                }
            }
            CustomCommand.ON_RESUME.action -> {
                service.evrirexTracker.run {
                    logWithSession("Resuming EvrirexSession")
                    if (!privacyPreferences.isTrackingAllowed()) {
                        AppLogger.info("User has disabled tracking, opting out of evrirex tracking")
                        release()
                    }

                    this.session?.schedulePlayback()
                }
            }
            CustomCommand.ON_DESTROY.action -> {
                service.evrirexTracker.run {
                    logWithSession("Destroying EvrirexSession")
                    release()
                }
            }
            else -> {
                val exception = IllegalArgumentException("Unknown or unhandled custom command received: ${customCommand.customAction}")
                CrashHandler.reportException(exception)
                AppLogger.error(exception)
            }
        }

        // An action matching any CustomCommand entry gets an immediate success; unknown actions
        // reach super instead.
        if (CustomCommand.entries.any { it.action == customCommand.customAction }) {
            return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
        }

        return super.onCustomCommand(session, controller, customCommand, args)
    }
}
