/*
 * Builds one PlayerState snapshot from the view model and the playback controller, then publishes
 * it through the model's playerState. Status, chapters and warnings come from the model's stored
 * video result, while the image and rights start come from the controller's result.
 */
package tv.arte.plus7.presentation.playback

import tv.arte.plus7.core.ui.playback.PlaybackController
import tv.arte.plus7.util.PlayerStatus

internal fun updatePlayerState(
    model: PlayerViewModel,
    itPlaybackInfo: PlaybackController.PlaybackInfo,
    dialogType: DialogType,
    it: PlaybackController,
    shouldAutoPlay: Boolean,
    mustShowAgeDialog: Boolean,
) {
    // Checks run in order, so a live stream always gets Default and a live-no-autoplay stream gets
    // LiveNoAutoplay. Only the remaining cases derive status from config attributes and server
    // time, and they fall back to Default when no result is loaded.
    val playerStatus = when {
        model.isLiveStream() -> PlayerStatus.Default
        model.isLiveNoAutoplay() -> PlayerStatus.LiveNoAutoplay
        else -> model.videoResult?.configAttributes()?.let { PlayerStatus.fromConfigAttributes(it, model.serverTimeProvider.currentTime()) }
            ?: PlayerStatus.Default
    }
    val playbackMode = model.playbackModeData.value
    val playerImageUrl =
        it.playerVideoResult.configAttributes().playerImageUrl
    // Missing rights yield 0.
    val videoRightBegin =
        it.playerVideoResult.configAttributes().rights?.videoRightsBeginLong ?: 0L
    // Either the caller or the playback info can force autoplay.
    val forceAutoPlay = shouldAutoPlay || itPlaybackInfo.forceAutoPlay
    // True only for a resumable live stream whose player is not yet ready.
    val resetPlayPauseButton = !model.playerReady && itPlaybackInfo.resumable && model.isLiveStream()
    val chapters = model.videoResult?.configAttributes()?.chapters
    val warnings = model.collectWarnings(model.videoResult)

    model.playerState.value = PlayerState(
        playbackInfo = itPlaybackInfo,
        playerStatus = playerStatus,
        dialogType = dialogType,
        playbackMode = playbackMode,
        playerImageUrl = playerImageUrl,
        videoRightBegin = videoRightBegin,
        forceAutoPlay = forceAutoPlay,
        resetPlayPauseButton = resetPlayPauseButton,
        mustShowAgeDialog = mustShowAgeDialog,
        chapters = chapters,
        warnings = warnings,
    )
}
