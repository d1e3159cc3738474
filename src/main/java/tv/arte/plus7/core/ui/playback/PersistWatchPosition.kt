/*
 * Saves a watch position on the default dispatcher: the playback context receives it when the
 * position policy allows, and club preferences store the provider id and position; any exception
 * is only logged.
 */
package tv.arte.plus7.core.ui.playback

import kotlinx.coroutines.withContext
import logging.AppLogger
import playback.PlaybackContext

internal suspend fun PlayerViewModel.persistWatchPosition(
    playbackContext: PlaybackContext,
    positionToSave: Int,
) {
    try {
        withContext(mainDispatcher.defaultDispatcher) {
            // Example: 12 is saved to the context as 0 and 45 as 45, while club preferences keep
            // 12 unchanged.
            if (positionPolicy.shouldPersist(true)) {
                // Positions below 30 are stored as the start of the video.
                playbackContext.setLastPosition(if (positionToSave < 30) 0 else positionToSave)
            }
            val clubPreferences = preferencesProvider.clubPreferences()
            val providerId: String = playbackContext.playerConfig.configAttributes().metadata.providerId
            val preferences = clubPreferences.preferences
            preferences.putString("club.last_program_id", providerId)
            preferences.putInt("club.last_program_pos", positionToSave)
        }
    } catch (e: Exception) {
        AppLogger.error("persistWatchPosition: error video saving position")
    }
}
