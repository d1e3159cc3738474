/*
 * Forwards a PlayerVideoResult to the presenter's handleSingleVideoResult and returns that call's
 * result.
 */
package tv.arte.plus7.leanback.presentation.player

import tv.arte.plus7.api.player.PlayerVideoResult

private suspend fun PlayerContainerPresenterTv.loadVideoConfigAndPlaylistHandleSingleVideoResult(result: PlayerVideoResult) =
    handleSingleVideoResult(result)
