package tv.arte.plus7.core.ui.playback

import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.model.result.Result2

/**
 * Handles an age-restriction error in a loaded video config.
 * @return the reloaded result when the session refresh changed the config URL,
 * otherwise [result] as a [Result2.Success]
 */
internal class AgeRestrictionRetry(
    private val model: PlayerViewModel,
    private val programId: String,
    private val configUrl: String,
) {
    suspend operator fun invoke(result: PlayerVideoResult): Result2<*> {
        // A null URL never blocks the retry, as there is nothing to compare.
        val currentConfigUrl = model.videoConfigStore.currentConfigUrl()
        val playerError = result.playerConfig.attributes.playerError

        // retry at most once per config URL
        return if (playerError != null && playerError.isAgeRestrictionError() &&
            model.videoConfigStore.canRetry(false) &&
            (currentConfigUrl == null || model.lastConfigUrl != currentConfigUrl)
        ) {
            // Stored before the refresh, so a later age error on this same URL skips the retry.
            model.lastConfigUrl = currentConfigUrl
            model.sessionManager.refresh()
            // Reload only if the refresh changed the config URL; otherwise the first result passes
            // through.
            if (model.videoConfigStore.currentConfigUrl() != model.lastConfigUrl) {
                model.loadPlaylist(programId, configUrl)
            } else {
                Result2.Success(result)
            }
        } else {
            Result2.Success(result)
        }
    }
}
