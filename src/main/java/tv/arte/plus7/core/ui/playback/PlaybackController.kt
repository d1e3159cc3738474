/*
 * Tracks Media3 playback for server-side analytics. It listens to a Player, counts played seconds
 * with a main-thread runnable that reposts itself, and turns player state changes into SSTAction
 * events. trackStateChange picks the action and stops or restarts the second counter. When the
 * action is new, it hands the action and a createTrackingData snapshot to trackingListener, then
 * resets the counter. The snapshot reads position, selected audio and subtitle formats and the
 * stream URI from player, so player must be set first to get real values. Construction installs
 * one shared cookie manager as the process-wide default.
 */
package tv.arte.plus7.core.ui.playback

import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Ref
import logging.AppLogger
import androidx.media3.common.Format
import androidx.media3.common.Player
import app.playback.model.TrackInfo
import app.playback.model.TrackSelection
import sst.model.FrontendContextPlayer
import app.tracking.PlaybackTracker
import app.tracking.PositionTracker
import tracking.TrackingDataProvider
import tv.arte.plus7.core.model.serversidetracking.SSTAction
import tv.arte.plus7.core.preferences.VideoPreferences
import tv.arte.plus7.core.tracking.playback.model.SubtitleTrackType
import tv.arte.plus7.mobile.presentation.playback.MobilePlayerController
import tv.arte.plus7.mobile.presentation.playback.PlaybackCallbacks
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit

open class PlaybackController(
    val context: Context,
    val playbackTracker: PlaybackTracker?,
    val videoPreferences: VideoPreferences,
) : Player.Listener {

  companion object {
    /**
     * Shared by all instances so the default CookieHandler stays one object; it accepts cookies
     * only from the server that set them.
     */
    private val cookieManager = CookieManager().apply {
      setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
    }
  }

  var player: androidx.media3.common.Player? = null
  /**
   * Seconds counted by updateRunnable since the last sent action; trackStateChange resets it to 0
   * after each send.
   */
  var trackedSeconds: Int = 0
  /**
   * An action equal to this one is not sent again until a different action has been sent.
   */
  var lastAction: SSTAction? = null
  var playbackCallbacks: PlaybackCallbacks? = null
  var stateCallbacks: PlaybackCallbacks? = null
  var trackingListener: PlaybackCallbacks? = null
  var playbackControls: PositionTracker? = null
  var positionListener: PositionListener? = null

  /** Told when the playback position jumps (seek, skip, transition). */
  fun interface PositionListener {
    fun onPositionUpdated()
  }

  val mainHandler by lazy { Handler(Looper.getMainLooper()) }
  /**
   * Each run adds a second while playing, then removes any pending copy of itself before
   * reposting, so only one tick stays queued; removing it from mainHandler stops the count.
   */
  val updateRunnable: Runnable =
    Runnable {
      AppLogger.d("trackedSeconds $trackedSeconds")
      if (isPlaying) trackedSeconds += 1
      mainHandler.removeCallbacks(updateRunnable)
      mainHandler.postDelayed(updateRunnable, 1000)
    }
  val secondaryHandler by lazy { Handler(Looper.getMainLooper()) }
  val trackingDataProvider = TrackingDataProvider { createTrackingData() }
  var lastPlaybackState: Int = -1
  var lastSeekSeconds: Int = -1

  init {
    // Replaces the default only when it is not already this manager, so repeated construction
    // leaves it unchanged.
    if (CookieHandler.getDefault() != cookieManager) {
      CookieHandler.setDefault(cookieManager)
    }
  }

  val positionSeconds: Int
    get() {
      if (player == null) {
        return 0
      }
      // Truncates, so 1999 ms gives 1 second.
      return TimeUnit.MILLISECONDS.toSeconds(player!!.currentPosition).toInt()
    }

  fun getDurationSeconds(): Int {
    if (player == null) {
      return 0
    }
    return TimeUnit.MILLISECONDS.toSeconds(player!!.duration).toInt()
  }

  val isPlaying: Boolean get() = player?.isPlaying ?: false

  fun createTrackingData(): FrontendContextPlayer {
    // Falls back to the current position when no seconds were counted; for example, trackedSeconds
    // 0 and position 42 gives 42.
    val secondToSend =
      when {
        trackedSeconds != 0 -> trackedSeconds
        else -> positionSeconds
      }
    // 1 and 3 are the track types compared with each group's type in getSelectedFormat.
    val selectedAudio = getSelectedFormat(1)
    val subtitleFormat = getSelectedFormat(3)
    val playbackType: String =
      when ((this as MobilePlayerController).isMobilePlayer) {
        true -> "MINIPLAYER"
        false -> "FULLSCREEN"
      }
    val fed = player?.currentMediaItem?.localConfiguration?.uri?.toString()
    return FrontendContextPlayer(
      timeCode = positionSeconds,
      previousTimeCode = secondToSend,
      audioTrackLanguage = selectedAudio?.language ?: "",
      audioTrackType = if (selectedAudio != null && (selectedAudio.roleFlags and 512) != 0) {
        "AUDIO_DESCRIPTION"
      } else {
        "STANDARD"
      },
      subtitlesTrackLanguage = (subtitleFormat?.language),
      subtitlesTrackType = (subtitleFormat?.let {
        // The forced selection flag wins. Otherwise both bits of 0x1400 (0x400 and 0x1000, 5120 in
        // total) must be set for STM, and anything else is FULL. With no subtitle format the type
        // is FORCED.
        when {
          (subtitleFormat.selectionFlags and 2) == 2 -> SubtitleTrackType.FORCED
          (subtitleFormat.roleFlags and 0x1400) == 5120 -> SubtitleTrackType.STM

          else -> SubtitleTrackType.FULL
        }
      } ?: SubtitleTrackType.FORCED).name,
      streamUrl = fed ?: "",
      soundMuted = player?.isDeviceMuted ?: false,
      playbackMode = playbackType,
    )
  }

  /**
   * Returns the format of the first selected track in the first selected group of the given type.
   * Returns null when there is no player, no such group or no selected track in it.
   */
  fun getSelectedFormat(component: Int): Format? {
    return player
      ?.currentTracks
      ?.groups
      ?.firstOrNull { group -> group.type == component && group.isSelected }
      ?.let { trackGroup ->
        (0 until trackGroup.length).forEach { i ->
          if (trackGroup.isTrackSelected(i)) return@let trackGroup.getTrackFormat(i)
        }
        null
      }
  }

  /**
   * Builds one TrackInfo per group of the given type whose first track has a language, using that
   * language as the label and the group's index among all current groups as the id. For type 3 an
   * automatic entry goes first: id -1 with the first string if any group has more than one track,
   * otherwise id -2 with the second string. It is selected only when no group is. Returns null
   * without a player or when the list is empty.
   */
  fun getTrackOptions(component: Int): TrackSelection? {
    val hasSelection = Ref.BooleanRef()
    val isQuality = Ref.BooleanRef()
    return player
      ?.currentTracks
      ?.groups
      ?.asSequence()
      ?.filter { trackGroup -> trackGroup.type == component }
      ?.mapNotNull { trackGroup ->
        isQuality.element = isQuality.element || trackGroup.length > 1
        val format = trackGroup.getTrackFormat(0)
        val label = format.language ?: return@mapNotNull null
        val specific = trackGroup.isSelected
        if (specific) hasSelection.element = true
        TrackInfo(
          label,
          player?.currentTracks?.groups?.indexOf(trackGroup) ?: -1,
          specific,
          label,
          null,
          null,
          null
        )
      }
      ?.toMutableList()
      ?.apply {
        when (component) {
          3 -> {
            val autoTitle =
              if (isQuality.element) context.getString(2132017729) else context.getString(2132018766)
            add(
              0, TrackInfo(
                autoTitle, if (isQuality.element) -1 else -2,
                !hasSelection.element, "", null, null, null
              )
            )
          }
        }
      }?.takeIf { it.isNotEmpty() }
      ?.let { TrackSelection(ArrayList(it)) }
  }


  /**
   * Maps Media3 playback states (1 idle, 2 buffering, 3 ready, 4 ended) together with
   * playWhenReady to an action and to side effects on the tracker and the second counter.
   */
  fun trackStateChange(playbackState: Int, playWhenReady: Boolean, eligibleForStream: Boolean) {
    AppLogger.d("maybeTrackStateChange called with >> playWhenReady = $playWhenReady, playbackState = $playbackState")

    val action =
      when {
        playbackState == 3 -> {
          when {
            !playWhenReady -> {
              playbackTracker?.trackPause(true)
              mainHandler.removeCallbacks(updateRunnable)
              SSTAction.VIDEO_PAUSED
            }

            else -> {
              mainHandler.removeCallbacks(updateRunnable)
              playbackTracker?.trackResume(false)
              // Restarts the counter after 100 ms; the remove call just before keeps a single
              // pending tick.
              mainHandler.postDelayed(updateRunnable, 100)
              SSTAction.VIDEO_PLAYED
            }
          }
        }

        playbackState == 2 && !(this as MobilePlayerController).isMobilePlayer &&
          eligibleForStream -> {
            // Buffering counts as a pause only when the position moved at least 2 seconds from
            // lastSeekSeconds and no ad plays, or when not playing; for example, 30 against 33
            // gives -3, which counts.
            val differenceShown = lastSeekSeconds - positionSeconds
            val notInitalTransition = differenceShown >= 2 || (differenceShown <= -2)
            val shouldTrackBuffer = notInitalTransition && player?.isPlayingAd != true
            if (shouldTrackBuffer || !isPlaying) {
              mainHandler.removeCallbacks(updateRunnable)
              playbackTracker?.trackPause(true)
              SSTAction.VIDEO_PAUSED
            } else {
              null
            }
          }

        playbackState == 1 && !playWhenReady -> {
          mainHandler.removeCallbacks(updateRunnable)
          SSTAction.VIDEO_STOPPED
        }

        playbackState == 1 && playWhenReady &&
          eligibleForStream -> {
            mainHandler.removeCallbacks(updateRunnable)
            playbackTracker?.trackPause(true)
            null
          }

        playbackState == 4 -> {
          // Only the first ended state after a different state yields VIDEO_STOPPED and calls
          // onPlaybackEnded; repeated ended calls yield nothing.
          when (lastPlaybackState != 4) {
            true -> {
              mainHandler.removeCallbacks(updateRunnable)
              SSTAction.VIDEO_STOPPED
            }

            false -> null
          }.also {
            if (lastPlaybackState != 4) {
              (this as MobilePlayerController).uiCallback.onPlaybackEnded()
            }
          }
        }

        else -> null
      }

    // Stored even when no action is sent, so the next ended check sees this state.
    lastPlaybackState = playbackState
    action?.let {
      // The snapshot is taken before the reset, so it carries the seconds counted since the
      // previous sent action.
      if (lastAction != action) {
        trackingListener?.trackAction(action, createTrackingData())
        trackedSeconds = 0
        lastAction = action
      }
    }
  }
}
