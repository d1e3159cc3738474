package tv.arte.plus7.core.ui.playback

import tv.arte.plus7.core.model.player.PlayerVideoResult

/**
 * Forwards the player result unchanged to handlePlayerResult.
 */
internal suspend fun PlayerViewModel.handlePlayerResultResponse(playerResult: PlayerVideoResult) {
    handlePlayerResult(playerResult)
}
