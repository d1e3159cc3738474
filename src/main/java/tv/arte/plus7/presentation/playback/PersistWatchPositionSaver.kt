/*
 * Records a watch position on the playback controller and in preferences, together with the
 * program's provider id.
 */
package tv.arte.plus7.presentation.playback

import view.PlayerView
import controller.PlaybackController

internal suspend fun PlayerContainerPresenter<PlayerView>.saveWatchPosition(
    playbackController: PlaybackController,
    positionToSave: Int,
) {
    // Positions below 30 are stored on the controller as 0
    val positionClipped = if (positionToSave < 30) 0 else positionToSave
    playbackController.setLastPosition(positionClipped)
    val preferences = preferenceFactory.preferenceStore()
    preferences.editor.putString(
        "club.last_program_id",
        playbackController.playbackInfo.configAttributes().metadata.providerId
    )
    // The preference gets the unclipped value, so a position of 12 is saved here as 12 while the
    // controller gets 0.
    preferences.editor.putInt("club.last_program_pos", positionToSave)
}
