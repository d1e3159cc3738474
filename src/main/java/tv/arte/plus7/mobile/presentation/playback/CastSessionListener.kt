/*
 * Relays the cast framework's session callbacks to the player fragment. A started or resumed
 * session gets a CastPlaybackController built from its remote media client and, unless the view
 * model already reports casting, switches the player to casting. onSessionEnding saves the cast
 * program id and position in the controller's positionInfo. onSessionEnded reads that saved value
 * to continue playback locally, then restores the player view and releases the controller, so the
 * two must run in that order. Failed starts or resumes and suspensions only reset the fragment's
 * cast state.
 */
package tv.arte.plus7.mobile.presentation.playback

import androidx.media3.common.Player
import app.cast.CastPlaybackController
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import logging.AppLogger
import tv.arte.plus7.core.ui.playback.PlaybackMode

internal class CastSessionListener(private val fragment: PlaybackCallbacks) :
    SessionManagerListener<CastSession> {

    /**
     * Shared by start and resume; it does nothing while the fragment isn't added, since it writes
     * to the activity and the view model.
     */
    private fun onApplicationConnected(session: CastSession) {
        AppLogger.log("onApplicationConnected: application connected!")
        if (fragment.isAdded) {
            fragment.arteActivity?.castSession = session
            val remoteMediaClient = fragment.arteActivity?.castSession?.remoteMediaClient
            fragment.castPlaybackController =
                CastPlaybackController(remoteMediaClient, fragment.castWithReceiverApp)
            // When the view model already reports casting, the controller is swapped for the new
            // session's, but playback isn't set up again and setCasting(true) isn't repeated.
            if (fragment.playerViewModel.isCastingLiveData.value == true) return
            fragment.setupCastingPlayback(false)
            fragment.playerViewModel.setCasting(true)
        }
    }

    override fun onSessionEnded(session: CastSession, error: Int) {
        val positionInfo = fragment.castPlaybackController?.positionInfo
        val castingProgramId = positionInfo?.programId
        val lastPosition = positionInfo?.lastPosition
        // mediaControllerManager is lateinit, and reading it before assignment throws
        // UninitializedPropertyAccessException. That exception becomes null here, which skips the
        // whole local handoff.
        val manager = try {
            fragment.mediaControllerManager
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        if (manager != null) {
            with(manager) {
                val playbackStateNotIdle =
                    (controller?.a() ?: Player.STATE_IDLE) != Player.STATE_IDLE
                val chromeCastMediaHlsUrl = controller?.P0()?.b?.a?.toString()
                // This counts as the cast program only when the controller has a media URL, a cast
                // controller exists and the view model's current program equals the saved cast
                // program id.
                val fromChromecast =
                    (chromeCastMediaHlsUrl != null) && (fragment.castPlaybackController != null) &&
                            (fragment.playerViewModel.currentProgramId == castingProgramId)
                // If the local player isn't idle and plays the same program, it only seeks by the
                // saved position (0 if none) and stops if the view model says it is playing.
                // Otherwise, with a cast controller present, the program is started anew.
                if (playbackStateNotIdle && fromChromecast) {
                    withController(SeekRelativeAction(lastPosition ?: 0))
                    if (fragment.playerViewModel.isPlaying) withController(StopControllerAction())
                } else if (fragment.castPlaybackController != null) {
                    val playbackInformation =
                        fragment.playerViewModel.currentPlayerData.value?.playbackInformation
                    if (playbackInformation != null) {
                        // Example: casting stopped at 120 s on the program shown while the local
                        // player was idle, which gives 120. For another program, the playback
                        // information's seekInSeconds is used instead.
                        val seekTimeoutSeconds = if (fromChromecast) (lastPosition ?: 0).toLong()
                        else playbackInformation.seekInSeconds.toLong()
                        val isPlaying = fragment.playerViewModel.isPlaying
                        val isLiveStream = fragment.playerViewModel.isLiveStream
                        val sstPlayerTrackingConfig =
                            fragment.playerViewModel.currentPlayerData.value?.configTracking?.sstPlayerTrackingConfig
                        withController(
                            PlayNewProgramAction(
                                playerData = playbackInformation,
                                playerControlListener = this,
                                seekTimeoutSeconds = seekTimeoutSeconds,
                                initialPlayerViewUsage = isPlaying,
                                initialPlayHls = sstPlayerTrackingConfig,
                                startingLiveStream = isLiveStream
                            )
                        )
                        fragment.fastForwardOverlay.setCastingManager(null)
                        fragment.fastForwardOverlay.setPlayer(fragment.mediaControllerManager.controller)
                    }
                }
            }
        }
        val playerViewModel = fragment.playerViewModel
        val playbackModeLiveData = playerViewModel.playbackModeLiveData
        if (playbackModeLiveData.value == PlaybackMode.CASTING_NO_AUTOPLAY) {
            val mode = playerViewModel.lastPlayerData.value?.currentMode
            if (mode != null) playbackModeLiveData.k(mode)
        }
        val playerView = fragment.playerViewMobile
        // The PiP button stays hidden inside picture-in-picture; elsewhere it follows canShowPip
        // (Android O or later with the PiP feature).
        val pipButtonVisible = if (fragment.isInPictureInPicture) false else fragment.canShowPip()
        playerView.controlView?.setPipButtonVisibility(pipButtonVisible)
        fragment.playerViewMobile.resetPlayer()
        // This is checked before setCasting(false) below. Controls show only when
        // isCastingLiveData is already false; otherwise they are hidden.
        fragment.let { if (it.playerViewModel.isCastingLiveData.value == false) it.playerViewMobile.showControls() else it.playerViewMobile.hideControls(false) }
        fragment.playerViewMobile.useController = true
        fragment.playerViewModel.setCasting(false)
        fragment.castPlaybackController?.release()
        fragment.fastForwardOverlay.setCastingManager(null)
        fragment.castPlaybackController?.positionInfo = null
        fragment.resetCastState()
    }

    override fun onSessionEnding(session: CastSession) {
        fragment.castPlaybackController?.let {
            // Remember which program was cast and where it stopped
            var previousCastingProgramId: String? = null
            // Receiver-app sessions carry the id in the media's custom data under programId;
            // others carry it in the metadata under EXTRA_PROGRAM_ID.
            if (it.isReceiverAppSession)
                previousCastingProgramId =
                    it.remoteClient?.mediaInfo?.customData?.opt("programId") as? String
            else
                previousCastingProgramId =
                    it.remoteClient?.mediaInfo?.metadata?.getString("EXTRA_PROGRAM_ID")

            // Without an id nothing is stored, so onSessionEnded finds no cast program to match.
            if (previousCastingProgramId != null) {
                it.positionInfo = CastPlaybackController.CastingPositionInfo(
                    programId = previousCastingProgramId,
                    lastPosition = it.getPositionSeconds()
                )
            }
        }
    }

    override fun onSessionResumeFailed(session: CastSession, error: Int) {
        fragment.resetCastState()
    }

    override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) {
        onApplicationConnected(session)
    }

    override fun onSessionResuming(session: CastSession, sessionId: String) {}

    override fun onSessionStartFailed(session: CastSession, error: Int) {
        fragment.resetCastState()
    }

    override fun onSessionStarted(session: CastSession, sessionId: String) {
        onApplicationConnected(session)
    }

    override fun onSessionStarting(session: CastSession) {}
    override fun onSessionSuspended(session: CastSession, reason: Int) {
        fragment.resetCastState()
    }
}
