/*
 * Wraps an ExoPlayer for playback and turns player state changes into tracking actions and
 * progress ticks. updatePlaybackState is the central path: each state change picks an SSTAction,
 * starts or stops a 100 ms main-thread loop that reports the position, and sends each new action
 * once to trackingCallback with a TrackingEvent. That event is built from the current position and
 * from the selected audio and text formats, which findSelectedFormat reads. getTrackSelection
 * builds the audio or text track lists for a picker. Every instance shares one CookieManager,
 * which the init block installs as the JVM default.
 */
package tv.arte.plus7.presentation.playback

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import o4.k_2
import p4.h
import app.tracking.PlaybackTracker
import player.TrackSelection
import player.TrackSelectionList
import player.VideoTracker
import r3.d0_2
import r3.n_2
import r3.w_2
import tracking.TrackingEvent
import tv.arte.plus7.ArteSharedApplication
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.playback.MobilePlayerManager
import tv.arte.plus7.persistence.preferences.VideoPreferences
import tv.arte.plus7.serversidetracking.model.domain.SSTAction

open class PlayerManager(
    protected val context: Context,
    controller: VideoTracker?,
    protected val httpConfig: h,
    private val preferences: VideoPreferences
) : w_2.c_2 {

    /**
     * The VideoTracker passed to the constructor is kept under the PlaybackTracker type, so every
     * tracker call below goes through that type.
     */
    private val controller: PlaybackTracker? = controller

    protected var player: ExoPlayer? = null

    /**
     * This handler is bound to the main looper, so the progress loop and its removals run on the
     * main thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    var isPrepared = false
    var retryCount = 0
    var isReleased = false
    var autoPlay = true
    var showControls = true

    /**
     * The millisecond conversion truncates, so 1999 ms gives 1. The inner return leaves the method
     * directly, and the result is 0 when there is no player.
     */
    fun getCurrentPositionSeconds(): Int {
        return player?.let {
            return TimeUnit.MILLISECONDS.toSeconds(it.currentPosition).toInt()
        }?: 0
    }

    fun getDurationSeconds(): Int {
        return player?.let {
            return TimeUnit.MILLISECONDS.toSeconds(it.duration).toInt()
        }?: 0
    }

    private var playbackState = -1

    /**
     * Each run reports the position and then schedules itself again in 100 ms. It keeps looping
     * until removeCallbacks is called, which is why every branch that posts it removes it first,
     * so that two loops never run at once.
     */
    private val progressRunnable =
        Runnable {
            controller?.a(getCurrentPositionSeconds())
            handler.postDelayed(progressRunnable, 100)
        }

    open protected var mediaSourceHolder: k_2? = null


    /**
     * This requires the application context to be an ArteSharedApplication. The default factory is
     * built on the application's HTTP factory, its c is set to httpConfig, and the result is
     * passed through wrapDataSourceFactory.
     */
    private val dataSourceFactory: DataSource.Factory =
        (context.applicationContext as ArteSharedApplication).let { application ->
            DefaultDataSource.Factory(application, application.httpDataSourceFactory)
                .apply {
                    c = httpConfig
                }.let {
                    application.wrapDataSourceFactory(it)
                }
        }

    interface ReleaseCallback {
        fun onRelease()
    }

    interface TrackingCallback {
        fun onTrackingEvent(action: SSTAction, event: TrackingEvent)
    }

    interface PlaybackCallback {
        fun onReady()
    }

    var releaseCallback: ReleaseCallback? = null
    var playbackCallback: PlaybackCallback? = null
    var trackingCallback: TrackingCallback? = null

    /**
     * A zero value means unset. In that case the next tracking event uses the current position as
     * previousTimestamp, and the field is reset to 0 after each event is sent.
     */
    private var pendingPosition = 0
    private var lastSentAction: SSTAction? = null
    private var savedPosition = -1
    protected var sessionId: String? = null

    fun getHandler(): Handler {
        return handler
    }

    /**
     * The result is null when there is no player or when no selected format of this type is found.
     */
    fun getSelectedFormat(trackType: Int): n_2? {
        val tracks: d0_2 = player?.currentTracks ?: return null
        return findSelectedFormat(tracks, trackType)
    }

    /**
     * The list holds groups whose b.c equals trackType. groupIndex counts only those filtered
     * groups, not all groups. Formats carrying the forced flag are left out, but they are recorded
     * in isAnyForced.
     */
    fun getTrackSelection(trackType: Int): TrackSelectionList? {
        var isAnySelected = false
        var isAnyForced = false
        val selectedTrack = player?.currentTracks
            ?.a
            ?.asSequence()
            ?.filter { it.b.c == trackType }
            ?.flatMapIndexed { groupIndex, group ->
                (0 until group.a).mapNotNull outer@{ trackIndex ->
                    val format = group.a(trackIndex)
                    if ((format.d and C.SELECTION_FLAG_FORCED) != 0) {
                        isAnyForced = true
                        return@outer null
                    }
                    // A track is marked selected from the group's e array at the same index.
                    val isSelected = group.e[trackIndex]
                    if (isSelected) {
                        isAnySelected = true
                    }
                    return@outer TrackSelection(
                        label = format.b,
                        groupIndex = groupIndex,
                        isSelected = isSelected,
                        language = format.c,
                        roleFlags = format.e
                    )
                }
            }
            ?.toMutableList()

        // add "Auto" or "Disable" selection for text tracks.
        if (trackType == C.TRACK_TYPE_TEXT) {
            val label = if (isAnyForced) {
                context.getString(R.string.exo_track_selection_auto)
            } else {
                context.getString(R.string.player__subtitle_selection_disable)
            }
            // A synthetic first entry is added for text tracks. If any forced track exists, it is
            // labelled "auto" with groupIndex C.INDEX_UNSET (-1). Otherwise it is labelled
            // "disable" with -2, so the two cases can be told apart. The entry is marked selected
            // only when no real text track is selected.
            selectedTrack?.add(
                0,
                TrackSelection(
                    label,
                    groupIndex = if (isAnyForced) {
                        C.INDEX_UNSET
                    } else {
                        C.INDEX_UNSET - 1
                    },
                    isSelected = !isAnySelected,
                    language = "",
                    roleFlags = null
                )
            )
        }
        // A null or empty list gives null rather than an empty TrackSelectionList.
        return selectedTrack?.takeIf { it.isNotEmpty() }?.let { TrackSelectionList(it) }
    }

    fun isPlaying(): Boolean = player?.isPlaying ?: false

    /**
     * The shared cookie manager is set as the JVM default only if it is not already the default,
     * so constructing more instances does not replace it again.
     */
    init {
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }
    }

    /**
     * The action is chosen from the state and playWhenReady. READY with play starts the progress
     * loop, while READY paused, BUFFERING and ENDED stop it. playbackState is stored after every
     * call, so the ENDED branch can tell a new end from a repeated one.
     */
    fun updatePlaybackState(state: Int, playWhenReady: Boolean) {
        val sstAction = if (state == Player.STATE_READY) {
            if (!playWhenReady) {
                controller?.f(true)
                handler.removeCallbacks(progressRunnable)
                SSTAction.VIDEO_PAUSED
            } else {
                handler.removeCallbacks(progressRunnable)
                controller?.a(false)
                handler.postDelayed(progressRunnable, 100)
                SSTAction.VIDEO_PLAYED
            }

        } else if (state == Player.STATE_BUFFERING && !(this as MobilePlayerManager).isSeeking) {
            // Buffering while still playing sends nothing when the position is within 2 s of
            // savedPosition or player.T() is true. For example, with savedPosition 10 and a
            // current position of 11 the difference is 1. Otherwise the loop is stopped and a
            // pause is reported.
            if ((abs(savedPosition - getCurrentPositionSeconds()) < 2
                    || player?.T() == true)
                && isPlaying()
            ) {
                null
            } else {
                handler.removeCallbacks(progressRunnable)
                controller?.f(false)
                SSTAction.VIDEO_PAUSED
            }
        } else if (state == Player.STATE_IDLE && !playWhenReady) {
            SSTAction.VIDEO_STOPPED
        } else if (state == Player.STATE_BUFFERING && playWhenReady) {
            handler.removeCallbacks(progressRunnable)
            controller?.f(false)
            null
        } else if (state == Player.STATE_ENDED && state != playbackState) {
            handler.removeCallbacks(progressRunnable)
            (this as MobilePlayerManager).playbackListener.onPlaybackEnded()
            SSTAction.VIDEO_STOPPED
        } else {
            null
        }
        playbackState = state
        // The identity check drops an action equal to the last one sent. For example, a pause from
        // READY followed by a pause from BUFFERING produces a single event.
        sstAction?.let { action ->
            if (lastSentAction === action) return@let
            trackingCallback?.onTrackingEvent(
                action,
                TrackingEvent(
                    currentTimestamp = getCurrentPositionSeconds(),
                    previousTimestamp = pendingPosition.takeIf { it != 0 }
                        ?: getCurrentPositionSeconds(),
                    mediaQuality = getSelectedFormat(C.TRACK_TYPE_AUDIO)?.c ?: "",
                    mediaQualityType = getSelectedFormat(C.TRACK_TYPE_AUDIO)?.let {
                        // The audio type is AUDIO_DESCRIPTION when the format's e carries the
                        // describes-video role flag, STANDARD otherwise, and empty when no audio
                        // format is selected.
                        if (hasAnyFlag(
                                it.e,
                                C.ROLE_FLAG_DESCRIBES_VIDEO
                            )
                        ) {
                            "AUDIO_DESCRIPTION"
                        } else {
                            "STANDARD"
                        }
                    } ?: "",
                    subtitleQuality = getSelectedFormat(C.TRACK_TYPE_TEXT)?.c ?: "",
                    subtitleQualityType = getSelectedFormat(C.TRACK_TYPE_TEXT)?.let {
                        // The forced flag is checked first, so a forced track is reported as
                        // FORCED even if it also has the sound or dialog role flags.
                        if ((it.d and C.SELECTION_FLAG_FORCED) != 0) {
                            "FORCED"
                        } else if (hasAnyFlag(
                                it.e,
                                C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND,
                                C.ROLE_FLAG_TRANSCRIBES_DIALOG
                            )
                        ) {
                            "STM"
                        } else {
                            "FULL"
                        }
                    } ?: "",
                    sessionId = sessionId.orEmpty(),
                    isLive = player?.isCurrentMediaItemLive == true,
                    sdtTrack = ""
                )
            )
            pendingPosition = 0
            // The last action sent is recorded here, and only after sending, so a suppressed
            // duplicate leaves it unchanged.
            lastSentAction = action
        }
    }

    companion object {
        /**
         * Checks if any of the given flags are set..
         */
        private fun hasAnyFlag(flag: Int?, vararg flagsToCheck: Int): Boolean {
            // A null flag never matches. For example, with flag 0b0101 and a check for 0b0100, the
            // AND is non-zero, so the result is true.
            if (flag == null) {
                return false
            }
            for (each in flagsToCheck) {
                if ((flag and each) != 0) {
                    return true
                }
            }
            return false
        }

        /**
         * The first group whose b.c matches and whose c() is true is used, and its first format
         * whose e entry is true is returned. The result is null if no group or format qualifies.
         */
        fun findSelectedFormat(
            tracks: d0_2,
            trackType: Int
        ): n_2? {
            val formats = tracks
                .a.firstOrNull { it.b.c == trackType && it.c() }
                ?.let { trackGroup ->
                    (0 until trackGroup.a).mapNotNull { i ->
                        if (trackGroup.e[i]) {
                            trackGroup.a(i)
                        } else {
                            null
                        }
                    }
                }

            return formats?.firstOrNull()
        }

        /**
         * This manager accepts cookies only from the server that set them. It is shared by all
         * instances through the companion object.
         */
        val cookieManager = CookieManager().apply {
            cookiePolicy = CookiePolicy.ACCEPT_ORIGINAL_SERVER
        }
    }
}
