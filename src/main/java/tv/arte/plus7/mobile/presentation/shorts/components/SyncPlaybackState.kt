/*
 * Pushes the UI's playing flag to the player: it resumes playback when the flag is true and pauses
 * it otherwise, and in each case it logs the step, notifies the tracking helper and sends the
 * matching server-side tracking event.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.runtime.MutableState
import logging.AppLogger
import tv.arte.plus7.core.model.serversidetracking.SSTAction

/**
 * Syncs playback state between UI and player.
 */
internal suspend fun syncPlaybackState(
    userPausedLocal: MutableState<Boolean?>,
    shortsPlayerManager: ShortsPlayerManager,
    isPlayingLocal: MutableState<Boolean>,
) {
    // Nothing happens while userPausedLocal is null; the check looks only at whether it is null,
    // not at its value.
    if (userPausedLocal.value != null) {
        if (isPlayingLocal.value) {
            AppLogger.shorts.log("ShortsPlayerManager onPlaybackResumed - ${shortsPlayerManager.title}")
            shortsPlayerManager.player.play()
            shortsPlayerManager.trackingHelper?.trackResume(false)
            shortsPlayerManager.sendSstEvent(SSTAction.VIDEO_PLAYED)
        } else {
            shortsPlayerManager.player.pause()
            AppLogger.shorts.log("ShortsPlayerManager onPlaybackPaused - ${shortsPlayerManager.title}")
            shortsPlayerManager.trackingHelper?.trackPause(true)
            shortsPlayerManager.sendSstEvent(SSTAction.VIDEO_PAUSED)
        }
    }
}
