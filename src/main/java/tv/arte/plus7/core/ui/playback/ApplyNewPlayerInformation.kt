/*
 * Builds a fresh PlayerData snapshot from new playback information and publishes it to the view
 * model's player data LiveData. It combines the passed context with view-model state such as the
 * current mode, the started flag and the tracking config.
 */
package tv.arte.plus7.core.ui.playback

import playback.PlaybackContext

private suspend fun PlayerViewModel.applyNewPlayerInformation(
    itPlaybackInfo: PlaybackContext.PlaybackInformation,
    dialogType: AgeDialogType,
    it: PlaybackContext,
    shouldAutoPlay: Boolean,
    mustShowAgeDialog: Boolean
) {
    playerDataLiveData.value = PlayerData(
        playbackInformation = itPlaybackInfo,
        playbackStatus = when {
            isAvailable() -> PlaybackStatus.Available
            isLoading() -> PlaybackStatus.Loading
            else -> playerVideoResult?.configAttributes()
                ?.let { PlaybackStatus.create(it, dateProvider.now()) } ?: PlaybackStatus.Available
        },
        ageDialogType = dialogType,
        currentMode = currentPlaybackMode.value,
        imageUrl = it.playerVideoResult.configAttributes().playerImageUrl,
        videoRightsBegin = it.playerVideoResult.configAttributes().rights?.videoRightsBeginLong ?: 0,
        shouldAutoPlay = shouldAutoPlay || itPlaybackInfo.isChangingStreams,
        isAgeRestricted = !hasStartedPlayback && itPlaybackInfo.shouldTrack && isAvailable(),
        mustShowAgeDialog = mustShowAgeDialog,
        chapters = playerVideoResult?.configAttributes()?.chapters,
        warnings = buildWarnings(playerVideoResult),
        configTracking = configTracking
    )
}
