/*
 * Runs EMAC root handling and player result handling at the same time on the default dispatcher,
 * then waits for both. A failure in either cancels the other and propagates.
 */
package tv.arte.plus7.core.ui.playback

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.player.PlayerVideoResult

private suspend fun PlayerViewModel.handleResponses(
    emacRoot: EmacRoot,
    playerResult: PlayerVideoResult
) = coroutineScope {
    awaitAll(
        async(dispatcherProvider.defaultDispatcher) { handleEmacRootResponse(emacRoot) },
        async(dispatcherProvider.defaultDispatcher) { handlePlayerResultResponse(playerResult) }
    )
}
