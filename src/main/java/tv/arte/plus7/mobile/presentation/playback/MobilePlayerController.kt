/*
 * Connects to the session of PlayerServiceMobile through a MediaController and turns Media3 player
 * events into UI updates, tracking calls and error dialogs. The connection starts at construction
 * and completes asynchronously; until then controller is null, and withController queues actions
 * on the pending future. Playback state callbacks read the selected audio and subtitle formats,
 * pass them to uiCallback and report state through trackStateChange. playWhenReady is cached in
 * onPlayWhenReadyChanged so that onPlaybackStateChanged can report it. Errors are sorted by type
 * and cause chain into a recovery, an early return or a message dialog.
 */
package tv.arte.plus7.mobile.presentation.playback

import app.tooltips.NavigationAndCounter
import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.mediacodec.MediaCodecRenderer
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.source.BehindLiveWindowException
import androidx.media3.session.MediaController
import callbacks.ControllerActionListener
import com.google.common.util.concurrent.MoreExecutors
import app.dialog2.WarningDialogs
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import logging.AppLogger
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import mediasession.ControllerConnectedListener
import com.google.common.util.concurrent.ListenableFuture
import androidx.media3.session.SessionToken
import com.google.common.base.Preconditions
import app.playback2.AudioPlaybackData
import app.playback2.SubtitlePlaybackData
import app.tracking.PlaybackTracker
import app.tracks.TrackSelectionUtil
import tv.arte.plus7.core.model.serversidetracking.SSTAction
import tv.arte.plus7.core.preferences.VideoPreferences
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.core.tracking.playback.model.AudioTrackType
import tv.arte.plus7.core.tracking.playback.model.SubtitleTrackType
import tv.arte.plus7.core.ui.playback.PlaybackController
import tv.arte.plus7.core.ui.playback.PlaybackMode
import tv.arte.plus7.playback.PlaybackSpeed
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.service.player.PlayerServiceMobile

class MobilePlayerController(
    context: Context,
    playbackTracker: PlaybackTracker,
    val uiCallback: PlaybackCallbacks,
    videoPreferences: VideoPreferences,
    val playerView: CustomPlayerView
) : PlaybackController(context, playbackTracker, videoPreferences) {

    val isMobilePlayer = true

    private var controllerFuture: ListenableFuture<MediaController>? = null
    var controller: MediaController? = null

    private var playWhenReady = false

    /**
     * When set, the next media item transition with this exact id is skipped without tracking, and
     * the field is cleared so the skip happens only once.
     */
    var lastMediaId: String? = null

    /** Where the player stands in going to or leaving picture-in-picture. */
    enum class TransitionState { None, CompletedPicInPic, CanceledPicInPic }

    var transitionState = TransitionState.None
        private set

    fun updateTransitionState(state: TransitionState) {
        transitionState = state
    }

    init {
        // Connect a controller to the session of the player service
        val future = controllerFuture
        // A new connection is built only when no future exists or the previous one has already
        // finished.
        if (future == null || future.isDone) {
            val sessionToken = SessionToken(context, ComponentName(context, PlayerServiceMobile::class.java))
            // The controller connects asynchronously; the connected listener runs on whichever
            // thread completes the future, because of directExecutor.
            val holder = MediaController.Builder(context, sessionToken).buildAsync()
            holder.addListener(
                ControllerConnectedListener(this, holder, playbackTracker, 1),
                MoreExecutors.directExecutor()
            )
            controllerFuture = holder
        }
    }

    /**
     * Runs the action at once when connected; otherwise it is attached to the pending future. If
     * no future exists either, the action is not run.
     */
    fun withController(action: (MediaController) -> Unit) {
        val current = controller
        if (current != null) {
            action(current)
        } else {
            controllerFuture?.addListener(
                ControllerActionListener(1, this, action),
                MoreExecutors.directExecutor()
            )
        }
    }

    /**
     * Does nothing until a player exists. A fixed-speed mode forces the default speed over the
     * requested one; for example, a player at 1.5 in such a mode is reset to default. The speed is
     * only set when it differs from the current one.
     */
    fun applyPlaybackSpeed(playbackSpeed: PlaybackSpeed, playbackMode: PlaybackMode) {
        val currentPlayer = player
        if (currentPlayer != null) {
            val currentSpeed = currentPlayer.playbackParameters.speed
            if (playbackMode.isFixedSpeed) {
                if (currentSpeed != PlaybackSpeed.DEFAULT.speed) currentPlayer.setPlaybackSpeed(PlaybackSpeed.DEFAULT.speed)
            } else if (currentSpeed != playbackSpeed.speed) {
                currentPlayer.setPlaybackSpeed(playbackSpeed.speed)
            }
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        AppLogger.logger.debug("onMediaItemTransition mediaId=${mediaItem?.mediaId}, title=${mediaItem?.mediaMetadata?.title}, reason=$reason")

        // Reset before the early returns below, so every transition clears the last seek,
        // including skipped ones.
        lastSeekSeconds = -1
        val lastId = lastMediaId
        if (lastId != null && lastId == mediaItem?.mediaId) {
            lastMediaId = null
            return
        }
        // A null item with reason 3 produces no start event.
        if (mediaItem == null && reason == 3) {
            return
        }
        trackingListener?.trackAction(SSTAction.VIDEO_STARTED, createTrackingData())
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Track data is refreshed only for state 3; the logging, tracking and UI refresh below run
        // for every state.
        if (state == 3) {
            // 3 = text track, 1 = audio track
            val subtitleFormat = getSelectedFormat(3)
            val audioFormat = getSelectedFormat(1)
            val audio = audioFormat?.run {
                AudioPlaybackData(
                    audioFormat.language ?: "",
                    if ((audioFormat.roleFlags and 0x200) != 0) AudioTrackType.AD else AudioTrackType.STANDARD
                )
            }
            val subtitle = subtitleFormat?.run {
                SubtitlePlaybackData(
                    subtitleFormat.language ?: "",
                    if ((subtitleFormat.selectionFlags and 2) == 2) SubtitleTrackType.FORCED
                    else if ((subtitleFormat.roleFlags and 0x1400) == 0x1400) SubtitleTrackType.STM
                    else SubtitleTrackType.FULL
                )
            }
            uiCallback.setTrackData(audio, subtitle)
            uiCallback.setTrackNames(getSelectedFormat(1)?.language, getSelectedFormat(3)?.language)
        }

        AppLogger.logger.info("onPlaybackStateChanged with new state = $state")
        // Uses the cached playWhenReady, which onPlayWhenReadyChanged keeps current.
        trackStateChange(state, playWhenReady, true)
        uiCallback.refreshPlayerUi()
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        AppLogger.logger.info("onPlayWhenReadyChanged with new playWhenReady = $playWhenReady, previous playWhenReady = ${this.playWhenReady}}, reason = $reason")
        // Stored before tracking so later state changes report the new value.
        this.playWhenReady = playWhenReady
        // Tracking is skipped while the controller is not connected yet.
        controller?.let {
            trackStateChange(it.playbackState, playWhenReady, false)
        }
        uiCallback.refreshPlayerUi()
    }

    fun onBufferingChanged(state: Int) {
        // Values other than 1 and 0 are ignored.
        when (state) {
            1 -> {
                playbackControls?.setBuffering(true)
                mainHandler.removeCallbacks(updateRunnable) // No progress updates while loading
            }
            0 -> {
                // Removing before posting keeps at most one queued update; updates restart after
                // 100 ms.
                mainHandler.removeCallbacks(updateRunnable)
                playbackControls?.setBuffering(false)
                mainHandler.postDelayed(updateRunnable, 100L)
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val exoError = error as? ExoPlaybackException
        val controls = playbackControls
        // Non-Exo errors keep this message; Exo errors start from the generic one and may be
        // refined by type.
        var message = R.string.unknown_playback_error
        var debugMessage: String? = null
        if (exoError != null) {
            CrashHandler.record(exoError)
            message = R.string.playback_generic_error
            when (exoError.type) {
                0 -> {
                    if (exoError.sourceException is HttpDataSource.InvalidResponseCodeException) {
                        message = R.string.error_playing_video_response_code
                    } else if (exoError.sourceException is HttpDataSource.HttpDataSourceException
                        && (exoError.sourceException as HttpDataSource.HttpDataSourceException).cause is UnknownHostException
                    ) {
                        // An unresolved host skips the dialog and the error controls: a
                        // NavigationAndCounter built with 2 is run on the controller, now or once
                        // it connects.
                        withController { NavigationAndCounter(2)(it) }
                        return
                    }
                }
                1 -> {
                    Preconditions.checkState(exoError.type == 1)
                    // The decoder texts built below only reach the log, not the dialog, which
                    // shows message.
                    val cause = exoError.cause as Exception
                    if (cause is MediaCodecRenderer.DecoderInitializationException) {
                        val diagnosticInfo = cause.diagnosticInfo
                        debugMessage = if (diagnosticInfo != null) {
                            context.getString(R.string.error_instantiating_decoder, diagnosticInfo)
                        } else {
                            if (cause.cause is MediaCodecUtil.DecoderQueryException) {
                                context.getString(R.string.error_querying_decoders)
                            } else if (cause.secureDecoderRequired) {
                                context.getString(R.string.error_no_secure_decoder, cause.mimeType)
                            } else {
                                context.getString(R.string.error_no_decoder, cause.mimeType)
                            }
                        }
                    }
                }
                else -> message = R.string.unknown_playback_error
            }
            // Walks the whole cause chain; a BehindLiveWindowException anywhere shows buffering
            // and returns without error UI or dialog.
            if (exoError.type == 0) {
                var cause: Throwable? = exoError.sourceException
                while (cause != null) {
                    if (cause is BehindLiveWindowException) {
                        controls?.setBuffering(true)
                        AppLogger.logger.warning(exoError, "Trying to recover from: ${exoError.errorCode}")
                        return
                    }
                    cause = cause.cause
                }
            }
        }
        controls?.onPlaybackError(true, true)
        // Falls back to the cause message when no decoder text was built.
        if (debugMessage == null && error.cause != null) {
            debugMessage = error.cause?.message
        }
        AppLogger.logger.error(error, debugMessage)

        val fragmentContext = uiCallback.context
        // No dialog is shown when the callback has no context.
        if (fragmentContext != null) {
            val isLive = uiCallback.playerViewModel.isLiveMode()
            val title = fragmentContext.getString(R.string.playback_error_message)
            val text = fragmentContext.getString(message)
            WarningDialogs.showMessageDialog(fragmentContext, title, text, isLive)
        }
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        positionListener?.onPositionUpdated()

        // Integer percentage of position over duration, guarded against zero duration; for example
        // 90000 ms over 180 s gives 90 * 100 / 180 = 50.
        val progress: Int = if (getDurationSeconds() != 0) ((controller?.currentPosition ?: 0L) / 1000 * 100 / getDurationSeconds()).toInt() else 0
        // For reason 1 the new position is kept as whole seconds, so 65400 ms gives 65; positions
        // during ads are not kept.
        if (reason == 1) {
            val current = controller
            if (current != null && !current.isPlayingAd) {
                lastSeekSeconds = TimeUnit.MILLISECONDS.toSeconds(newPosition.positionMs).toInt()
            }
        }

        playbackControls?.updateProgress(progress)
    }

    override fun onTracksChanged(tracks: Tracks) {
        // 1 = audio track, 3 = text track
        val selectedAudio = TrackSelectionUtil.findSelectedTrack(tracks, 1)
        val subtitle = TrackSelectionUtil.findSelectedTrack(tracks, 3)

        // Unlike onPlaybackStateChanged, a missing subtitle leaves language and type null here
        // instead of an empty string.
        val subtitleData = SubtitlePlaybackData(
            subtitle?.language,
            subtitle?.run {
                when {
                    (selectionFlags and 2) == 2 -> SubtitleTrackType.FORCED
                    (roleFlags and 0x1400) == 0x1400 -> SubtitleTrackType.STM
                    else -> SubtitleTrackType.FULL
                }
            }
        )
        // Audio is passed as null, so only subtitle data is updated from here.
        uiCallback.setTrackData(null, subtitleData)
        uiCallback.setTrackNames(null, subtitle?.language)

        // Cast selection and the toast happen only when at least one of the two labels is
        // non-blank.
        if (!(selectedAudio?.label.isNullOrBlank() && subtitle?.label.isNullOrBlank())) {
            if (uiCallback.isRemoteSession() && uiCallback.playerViewModel.playbackMode.value != PlaybackMode.CASTING_NO_AUTOPLAY)
                uiCallback.castPlaybackController?.selectTracks(selectedAudio?.label, subtitle?.label)

            // The track toast is shown only when this preference is enabled.
            val logEnabled = videoPreferences.artePreferences.getBoolean("video.KEY_LOG_TRACKS", false)
            if (logEnabled) {
                val trackInfo = "Audio: ${selectedAudio?.label} \nSubtitle: ${subtitle?.label}"
                uiCallback.context?.let {
                    Toast.makeText(it, trackInfo, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
