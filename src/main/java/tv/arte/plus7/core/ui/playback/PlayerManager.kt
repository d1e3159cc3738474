/*
 * Turns player state changes into server-side tracking actions and gives the UI lists of audio and
 * subtitle tracks. While playback runs, a runnable on the main-thread handler feeds the player's
 * state into updateTrackingState every 100 ms. That method picks at most one SSTAction, starts or
 * stops the runnable, and calls onPlay or onPause on the tracker. The listener is told only when
 * the action differs from the last one sent, together with a TrackingInfo snapshot built from the
 * selected formats. All instances share one process-wide cookie manager, installed as the default
 * when an instance is created.
 */
package tv.arte.plus7.core.ui.playback

import D1.E_2
import D1.r_2
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import logging.Logger
import trackinginfo.TrackingInfo
import trackselection.TrackItem
import trackselection.TrackSelection
import tv.arte.plus7.core.R
import tv.arte.plus7.core.model.serversidetracking.SSTAction
import tv.arte.plus7.core.preferences.VideoPreferences
import tv.arte.plus7.core.tracking.playback.model.AudioTrackType
import tv.arte.plus7.core.tracking.playback.model.SubtitleTrackType
import tv.arte.plus7.core.ui.playback.trackers.ContentTracker
import tv.arte.plus7.core.ui.playback.trackers.ContentTrackerImpl

// Re-evaluates the tracking state while playback is running
private class PositionRunnable(private val pm: PlayerManager) : Runnable {
    override fun run() {
        // The player's R0, S0 and e0 values go in as playbackState, playWhenReady and isPlaying;
        // without a player the defaults 1, false and false are used.
        pm.updateTrackingState(
            pm.player?.R0() ?: 1,
            pm.player?.S0() ?: false,
            pm.player?.e0() ?: false,
        )
        // 0.1 seconds in milliseconds
        pm.handler.postDelayed(this, 100)
    }
}

open class PlayerManager(
    val context: Context,
    tracker: ContentTrackerImpl?,
    val videoPreferences: VideoPreferences,
) : E_2.c_2 {
    /**
     * Holds the ContentTrackerImpl under its ContentTracker type; when it is null, the onPlay and
     * onPause calls are skipped.
     */
    val tracker: ContentTracker? = tracker

    init {
        // Every instance shares the same companion cookieManager, so the comparison only installs
        // it the first time; later instances leave the default as it is.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }
    }

    /**
     * Created on first use and bound to the main looper, so the position runnable always runs on
     * the main thread.
     */
    val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Holds the last action sent to trackingListener; a repeated action is suppressed by comparing
     * against it.
     */
    private var lastAction: SSTAction? = null
    private val positionRunnable = PositionRunnable(this)
    var player: E_2? = null
    var readyListener: PlaybackReadyListener? = null
    var pauseListener: PauseListener? = null
    var trackingListener: TrackingEventListener? = null
    /**
     * Reset to 0 each time an event is sent; while it is 0, buildTrackingInfo reports the current
     * position as the tracking time.
     */
    var trackingTicks = 0
    /**
     * Starts at -1 so that the first ended state (4) always counts as a new transition.
     */
    private var lastPlaybackState = -1
    /**
     * Compared with the current position during buffering; with the default -1 and a position of 5
     * the difference is -6, so the position does not count as valid.
     */
    protected var startSeconds = -1

    fun buildTrackingInfo(): TrackingInfo {
        // Example: with trackingTicks 0 and position 42 the tracking time is 42; with
        // trackingTicks 7 it is 7.
        val trackingTime = if (trackingTicks == 0) currentPositionSeconds else trackingTicks
        // track types: 1 = audio, 3 = text
        val selectedAudioTrack = getSelectedFormat(1)
        val selectedTextTrack = getSelectedFormat(3)
        val playerMode = if (isMiniSized) {
            "MINIPLAYER"
        } else {
            "FULLSCREEN"
        }

        return TrackingInfo(
            currentPositionSeconds,
            trackingTime,
            selectedAudioTrack?.d ?: "",
            if (selectedAudioTrack != null && (selectedAudioTrack.f and 512) != 0) {
                "AUDIO_DESCRIPTION"
            } else {
                "STANDARD"
            },
            selectedTextTrack?.d,
            selectedTextTrack?.let {
                // Forced is checked first, so a forced track that has bits 0x1400 is still FORCED;
                // STM needs both 0x400 and 0x1000, so f = 0x400 alone gives FULL; with no selected
                // subtitle the FORCED name is used.
                when {
                    (it.e and 2) == 2 -> SubtitleTrackType.FORCED
                    (it.f and 0x1400) == 0x1400 -> SubtitleTrackType.STM
                    else -> SubtitleTrackType.FULL
                }
            }?.name ?: SubtitleTrackType.FORCED.name,
            player?.O0()?.b?.a?.toString() ?: "",
            player?.E0() ?: false,
            playerMode,
        )
    }

    /**
     * Maps the state triple to at most one action, controls the polling runnable and forwards
     * pauses and plays to the tracker; a null result never notifies the listener.
     */
    fun updateTrackingState(playbackState: Int, playWhenReady: Boolean, isPlaying: Boolean) {
        Logger.debug("maybeTrackStateChange called with >> playWhenReady = $playWhenReady, playbackState = $playbackState")
        // playback states: 1 = idle, 2 = buffering, 3 = ready, 4 = ended
        val currentAction = when {
            playbackState == 3 -> {
                if (!playWhenReady) {
                    tracker?.onPause(
                        shouldDelay = true,
                        trackBuffering = true,
                    )
                    handler.removeCallbacks(positionRunnable)
                    SSTAction.VIDEO_PAUSED
                } else {
                    // Removing first drops any pending copy before the new post 100 ms later.
                    handler.removeCallbacks(positionRunnable)
                    tracker?.onPlay(droppedFrame = false)
                    handler.postDelayed(positionRunnable, 100)
                    SSTAction.VIDEO_PLAYED
                }
            }
            // Only applies in fullscreen while playing; in mini size a buffering state falls
            // through to the else branch and reports nothing.
            playbackState == 2 && !isMiniSized && isPlaying -> {
                val expectedPositionDiff = startSeconds - currentPositionSeconds
                // Integer difference strictly between -2 and 2; startSeconds 10 with position 11
                // gives -1 (valid), with position 13 gives -3 (invalid).
                val hasValidPosition = (expectedPositionDiff < 2 && expectedPositionDiff > -2)
                // buffering is not tracked as a pause while the player keeps playing
                if ((hasValidPosition || player?.S0() == true) && this.isPlaying) {
                    null
                } else {
                    handler.removeCallbacks(positionRunnable)
                    tracker?.onPause(
                        shouldDelay = false,
                        trackBuffering = true,
                    )
                    SSTAction.VIDEO_PAUSED
                }
            }
            playbackState == 1 && !playWhenReady -> {
                handler.removeCallbacks(positionRunnable)
                SSTAction.VIDEO_STOPPED
            }
            // Idle while still wanting to play pauses the tracker but returns no action, so the
            // listener hears nothing.
            playbackState == 1 && playWhenReady && isPlaying -> {
                handler.removeCallbacks(positionRunnable)
                tracker?.onPause(
                    shouldDelay = false,
                    trackBuffering = true,
                )
                null
            }
            // The lastPlaybackState check makes the ended state count once; repeated calls in
            // state 4 fall to the else branch.
            playbackState == 4 && playbackState != lastPlaybackState -> {
                handler.removeCallbacks(positionRunnable)
                onContentProgressed()
                SSTAction.VIDEO_STOPPED
            }
            else -> {
                null
            }
        }
        // Recorded on every call, even those without an action, so state 4 must be left and
        // entered again before it reports once more.
        lastPlaybackState = playbackState
        // Example: the results PLAYED, null, PLAYED send only one event, because a null result
        // leaves lastAction unchanged.
        if (currentAction != null && lastAction != currentAction) {
            trackingListener?.onTrackingEvent(currentAction, buildTrackingInfo())
            // Reset after the info is built, so the event that was sent still carries the old tick
            // count.
            trackingTicks = 0
            lastAction = currentAction
        }
    }

    /**
     * Called when playback has reached its end.
     */
    protected open fun onContentProgressed() {}

    val isPlaying: Boolean
        get() = player?.e0() ?: false

    /**
     * The player value is read as milliseconds and truncated, so 1999 ms gives 1 second; without a
     * player the result is 0.
     */
    @Suppress("UnstableApiUsage")
    val currentPositionSeconds: Int
        get() = player?.let { TimeUnit.MILLISECONDS.toSeconds(it.L0()).toInt() } ?: 0

    @Suppress("UnstableApiUsage")
    val durationSeconds: Int
        get() = player?.let { TimeUnit.MILLISECONDS.toSeconds(it.n()).toInt() } ?: 0

    /**
     * Subclasses override this to report MINIPLAYER and to skip the buffering branch.
     */
    protected open val isMiniSized get() = false

    /**
     * Returns the format at the first flagged index in trackGroup.e of the first matching group
     * whose e() is true; returns null when there is no player, no such group or no flagged index.
     */
    fun getSelectedFormat(trackType: Int): r_2? {
        val tracks = player?.N() ?: return null
        // only the first selected group of this type is considered
        val trackGroup = tracks.a.firstOrNull { it.b.c == trackType && it.e() } ?: return null
        for (trackIndex in 0 until trackGroup.a) {
            if (trackGroup.e[trackIndex]) {
                return trackGroup.c(trackIndex)
            }
        }
        return null
    }

    /**
     * Builds items for every non-forced track of the type; forced tracks are left out but
     * remembered, and subtitles get a default entry at the top.
     */
    fun getTrackSelection(trackType: Int): TrackSelection? {
        var hasForcedTrack = false
        var isSelected = false

        // groupIndex counts only the groups that passed the type filter, not positions in the full
        // list; toMutableList runs the sequence before hasForcedTrack and isSelected are read
        // below.
        val tracks = player?.N()?.a?.asSequence()?.filter { it.b.c == trackType }?.flatMapIndexed { groupIndex, trackGroup ->
            val items = mutableListOf<TrackItem>()
            (0 until trackGroup.a).forEach { trackIndex ->
                val trackFormat = trackGroup.c(trackIndex)
                // selection flag 2 marks a forced track
                val forcedFlag = trackFormat.e and 2
                val item = if (forcedFlag != 0) {
                    hasForcedTrack = true
                    null
                } else {
                    val selection = trackGroup.e
                    if (selection[trackIndex]) {
                        isSelected = true
                    }
                    TrackItem(
                        trackFormat.b,
                        groupIndex,
                        selection[trackIndex],
                        trackFormat.d,
                        trackFormat.f,
                        if (trackType == 3) {
                            when {
                                forcedFlag == 2 -> {
                                    SubtitleTrackType.FORCED
                                }
                                (trackFormat.f and 0x1400) == 0x1400 -> {
                                    SubtitleTrackType.STM
                                }
                                else -> {
                                    SubtitleTrackType.FULL
                                }
                            }
                        } else {
                            null
                        },
                        if (trackType == 1) {
                            // The same bit 0x200 that buildTrackingInfo treats as audio
                            // description.
                            if ((trackFormat.f and 0x200) != 0) {
                                AudioTrackType.AD
                            } else {
                                AudioTrackType.STANDARD
                            }
                        } else {
                            null
                        },
                    )
                }
                if (item != null) {
                    items += item
                }
            }
            items
        }?.toMutableList()

        // Default entry at the top of the subtitle list
        if (trackType == 3) {
            // When a forced track exists the default entry is an off entry with id -1; otherwise
            // it is a standard entry with id -2.
            val title = if (hasForcedTrack) context.getString(R.string.subtitle_off) else context.getString(R.string.subtitle_standard)
            val id = if (hasForcedTrack) -1 else -2
            // When the player is present but has no text tracks, this entry alone makes the
            // selection non-empty.
            tracks?.add(
                0,
                TrackItem(
                    title,
                    id,
                    !isSelected, // selected when no other track is
                    "",
                    null,
                    null,
                    null,
                ),
            )
        }
        // Null when there is no player, or when a non-subtitle type produced no items.
        return if (tracks.isNullOrEmpty()) {
            null
        } else {
            TrackSelection(tracks)
        }
    }

    interface TrackingEventListener {
        fun onTrackingEvent(action: SSTAction, trackingInfo: TrackingInfo)
    }

    interface PlaybackReadyListener {
        fun onPlaybackReady()
    }

    interface PauseListener {
        fun onPause()
    }

    /**
     * One cookie manager per process, shared by all instances; ACCEPT_ORIGINAL_SERVER accepts
     * cookies only from the server that set them.
     */
    private companion object Tracking {
        private val cookieManager = CookieManager().apply {
            setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        }
    }
}
