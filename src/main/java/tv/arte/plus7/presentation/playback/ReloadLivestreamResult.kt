/*
 * Success path of a livestream reload, handing the result to handlePlayerResponse.
 */
package tv.arte.plus7.presentation.playback

import tv.arte.plus7.api.player.PlayerVideoResult

internal suspend fun PlayerViewModel.reloadLivestreamResult(
    res: PlayerVideoResult
) {
    handlePlayerResponse(res)
}
