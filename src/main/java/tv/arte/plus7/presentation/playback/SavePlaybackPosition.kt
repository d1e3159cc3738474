/*
 * Persists a playback position to the controller's position store when the user status allows it,
 * and always to preferences together with the program's provider id.
 */
package tv.arte.plus7.presentation.playback

import tv.arte.plus7.core.ui.playback.PlaybackController

internal suspend fun PlayerViewModel.savePlaybackPosition(
    playbackController: PlaybackController,
    positionToSave: Int,
) {
    if (userStatusManager.shouldSaveProgress(true)) {
        // Positions under 30 are stored as 0: for example, 25 becomes 0 while 30 stays 30.
        val targetPosition = if (positionToSave >= 30) positionToSave else 0

        playbackController.positionStore.savePosition(
            targetPosition,
            playbackController.duration(),
        )
    }

    val preferencesStore = preferenceFactory.preferencesStore
    val providerId = playbackController.videoConfig.configAttributes().metadata.providerId
    preferencesStore.preferences.apply {
        putString("club.last_program_id", providerId)
        putInt("club.last_program_pos", positionToSave)
    }
}
