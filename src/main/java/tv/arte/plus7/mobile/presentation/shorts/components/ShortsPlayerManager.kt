/*
 * Wraps the ExoPlayer of one short and turns its current state into server-side tracking hits.
 * buildPlaybackState reads the position, the selected audio and text tracks and the stream URL
 * into a FrontendContextPlayer. sendSstEvent attaches that snapshot and the tracking config to
 * each action and skips immediate repeats. A pending seek target set on the manager is consumed by
 * the next snapshot, and releasePlayer ends the analytics session and frees the player.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import com.fasterxml.jackson.databind.JsonNode
import evrirex.analytics.ShortsEvrirexTracker
import app.lambda.ShortsTrackingSupplier
import logging.AppLogger
import sst.model.FrontendContextPlayer
import sst.model.SSTApp
import app.tracks.TrackSelectionUtil
import app.tracking.ContentVideoTracker
import tracking.PlaybackHitQueue
import tv.arte.plus7.core.model.player.ConfigAttributes
import tv.arte.plus7.core.model.serversidetracking.SSTAction
import tv.arte.plus7.core.tracking.playback.model.SubtitleTrackType

class ShortsPlayerManager(
    @JvmField val player: ExoPlayer,
    @JvmField val trackingHelper: ContentVideoTracker,
    val evrirexTracker: ShortsEvrirexTracker,
    @JvmField val configAttributes: ConfigAttributes,
    val appInformation: SSTApp,
    val trackSSTPlayBackHit: (SSTAction, FrontendContextPlayer, JsonNode?) -> Unit,
) {
    @JvmField val hitQueue = PlaybackHitQueue(ShortsTrackingSupplier(this, 3))

    var forcePlaying = false
    /**
     * Set before a seek so that the next snapshot reports it as previousTimeCode;
     * buildPlaybackState clears it on every call.
     */
    @JvmField var pendingSeekSeconds: Long? = null
    /**
     * The last action sent, used to drop an action that repeats it directly.
     */
    var lastSstAction: SSTAction? = null

    val title: String get() = configAttributes.metadata.title

    fun buildPlaybackState(): FrontendContextPlayer {
        // Converts milliseconds to whole seconds by truncating, so 12999 ms becomes 12.
        val timeSec = player.currentPosition / 1000
        // If the pending seek is 30 and the position is 45 s, the snapshot reports
        // previousTimeCode 30 and timeCode 45. With no pending seek, both values are 45.
        val rawSeek = pendingSeekSeconds
        // A pending seek target is reported once, then cleared
        val seekSec = rawSeek ?: timeSec.also { pendingSeekSeconds = null }.let { rawSeek } ?: timeSec
        pendingSeekSeconds = null

        val tracks = player.currentTracks
        val audio = TrackSelectionUtil.findSelectedTrack(tracks, C.TRACK_TYPE_AUDIO)
        val text = TrackSelectionUtil.findSelectedTrack(tracks, C.TRACK_TYPE_TEXT)

        val audioLang = audio?.language.orEmpty()
        // Audio description is detected from the DESCRIBES_VIDEO role flag. When no audio track is
        // selected, the mode is STANDARD and the language is empty.
        val audioMode = if (audio != null && audio.roleFlags.and(C.ROLE_FLAG_DESCRIBES_VIDEO) != 0) "AUDIO_DESCRIPTION" else "STANDARD"
        val subLang = text?.language.orEmpty()
            val subType = when {
            text == null -> "FORCED"
            // The forced flag is checked first. The next branch matches only when every bit of the
            // 0x1400 mask is set in roleFlags, not just one of them.
            text.selectionFlags.and(C.SELECTION_FLAG_FORCED) == C.SELECTION_FLAG_FORCED -> SubtitleTrackType.FORCED.name
            text.roleFlags.and(0x1400) == 0x1400 -> SubtitleTrackType.STM.name
            else -> SubtitleTrackType.FULL.name
        }
        // Only the first stream's URL is reported; a null or empty stream list gives an empty
        // string.
        val url = configAttributes.streams?.firstOrNull()?.url.orEmpty()
        return FrontendContextPlayer(
            timeCode = timeSec.toInt(),
            previousTimeCode = seekSec.toInt(),
            audioTrackLanguage = audioLang,
            audioTrackType = audioMode,
            subtitlesTrackLanguage = subLang,
            subtitlesTrackType = subType,
            streamUrl = url,
            // Muting sets the volume to 0 (see ApplyForcedMute).
            soundMuted = player.volume == 0f,
            playbackMode = "VERTICAL",
        )
    }

    fun sendSstEvent(action: SSTAction) {
        AppLogger.logger.debug("ShortsPlayerManager SST event $action - $title")
        //Prevent tracking the same action more than once in a row
        if (action == lastSstAction) return
        val playerJson = buildPlaybackState()
        val cfg = configAttributes.stat?.sstPlayerTrackingConfig
        trackSSTPlayBackHit(action, playerJson, cfg)
        // Recorded only after the hit is sent. A different action in between allows the earlier
        // action to be sent again.
        lastSstAction = action
    }

    fun releasePlayer() {
        AppLogger.logger.debug("ShortsPlayerManager releasePlayer - $title")
        evrirexTracker.logWithSession("Destroying Shorts EvrirexSession")
        // The analytics listener is removed from the tracker's player before the session is
        // terminated and the player is released.
        evrirexTracker.analyticsListener?.let { evrirexTracker.player.removeAnalyticsListener(it) }
        evrirexTracker.session?.terminate()
        player.release()
    }
}
