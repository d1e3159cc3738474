/*
 * Wraps an optional cast RemoteMediaClient and answers playback questions about it, falling back
 * to 0 or false when no client is attached. Positions and durations are turned from milliseconds
 * into whole seconds. The program being cast is found in one of two places, depending on whether
 * the media's custom data marks a receiver-app session. Track selection and release act on the
 * same client, and release leaves the controller inactive with no client.
 */
package app.cast

import app.callbacks2.ContextCallbacksHolder
import logging.AppLogger
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import java.util.concurrent.TimeUnit
import tv.arte.plus7.mobile.presentation.playback.CastPlayerListener

class CastPlaybackController(
    var remoteClient: RemoteMediaClient?,
    var active: Boolean
) {
    private var castingActive = false
    private var listener: CastStateListener? = null
    private var progressTracker: ContextCallbacksHolder? = null
    var positionInfo: CastingPositionInfo? = null
    private var playerView: CastPlayerListener? = null
    var lastSeconds = 0

    fun getPositionSeconds(): Int {
        // Truncates the approximate position, so 90500 ms gives 90 seconds.
        return remoteClient?.getApproximateStreamPosition()?.let { TimeUnit.MILLISECONDS.toSeconds(it).toInt() }
            ?: 0
    }


    /** The stream's duration in whole seconds; 0 with no client or no media. */
    fun getDurationSeconds(): Int {
        return remoteClient?.getStreamDuration()?.let { TimeUnit.MILLISECONDS.toSeconds(it).toInt() }
            ?: 0
    }

    fun isReceiverAppSession(): Boolean {
        return remoteClient?.mediaInfo?.customData?.has("isReceiverApp") ?: false
    }

    /**
     * A null programId never matches. Receiver-app sessions compare it with customData's
     * programId, and other sessions compare it with the EXTRA_PROGRAM_ID metadata string.
     */
    fun matchesProgram(programId: String?): Boolean {
        if (isReceiverAppSession()) {
            return programId?.let { remoteClient?.mediaInfo?.customData?.opt("programId") == programId }
                ?: false
        }
        val programIdExtra = remoteClient?.mediaInfo?.metadata?.getString("EXTRA_PROGRAM_ID")
        return programId?.let { it == programIdExtra } ?: false
    }

    /**
     * True when the player state is neither idle nor unknown, or when the client reports that it
     * is playing. False when there is no client.
     */
    fun isPlaybackActive(): Boolean = (remoteClient?.playerState?.let { it != MediaStatus.PLAYER_STATE_IDLE && it != MediaStatus.PLAYER_STATE_UNKNOWN } ?: false)
            || (remoteClient?.isPlaying ?: false)

    /**
     * Marks the controller inactive and unregisters the player view's media callback from its
     * controller's client. It then clears the view, listener and client references.
     */
    fun release() {
        active = false
        playerView?.run {
            castController?.remoteClient?.unregisterCallback(remoteMediaCallback)
            castController = null
        }
        playerView = null
        listener = null
        remoteClient = null
    }

    /**
     * Takes the first audio track and the first text track whose name equals the requested
     * language, then activates only those. A language with no match is skipped, so an empty array
     * is sent when neither matches. Nothing is sent when the media has no track list.
     */
    fun selectTracks(audioLang: String?, subtitleLang: String?) {
        val castTracks = remoteClient?.mediaInfo?.mediaTracks
        if (castTracks != null) {
            val selectedTrackIds = mutableListOf<Long>()
            castTracks.firstOrNull { audioLang == it.name && it.type == MediaTrack.TYPE_AUDIO }
                ?.also {
                    selectedTrackIds.add(it.id)
                    AppLogger.DEFAULT.log("Selected audio track on casting device: ${it.name}")
                }
            castTracks.firstOrNull { subtitleLang == it.name && it.type == MediaTrack.TYPE_TEXT }
                ?.also {
                    selectedTrackIds.add(it.id)
                    AppLogger.DEFAULT.log("Selected subtitle track on casting device: ${it.name}")
                }

            remoteClient?.setActiveMediaTracks(selectedTrackIds.toLongArray())
        }
    }

    interface CastStateListener {
        fun onCastStateChanged(programId: String, active: Boolean, updateNotification: Boolean, toFullscreen: Boolean)
    }

    data class CastingTrackInfo(val audioLanguage: String?, val subtitleLanguage: String?)
    data class CastingPositionInfo(val programId: String, val lastPosition: Int)
}
