/*
 * Loads the player video and the program's EMAC root at the same time on the IO dispatcher, once
 * the playlist metadata has what the video request needs. When both requests succeed, both results
 * go to their handlers. Otherwise one error goes to onFailure.
 */
package tv.arte.plus7.leanback.presentation.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import response.ApiError
import response.ApiResult
import tv.arte.plus7.api.emac.EmacV3Root
import tv.arte.plus7.api.player.PlayerPlaylist
import tv.arte.plus7.api.player.PlayerVideoResult
import tv.arte.plus7.api.player.PlaylistMetadata

/**
 * Souběžně načte video přehrávače a EMAC root programu a předá výsledky presenteru.
 */
private suspend fun PlayerContainerPresenterTv.loadExtraData(
    result: PlaylistMetadata,
    programId: String,
    extraPlaylist: PlayerPlaylist,
) {
    // A missing config, URL or playlist ends the call quietly, without calling onFailure.
    val config = result.config ?: return
    if (config.url == null) {
        return
    }
    if (config.playlist == null) {
        return
    }
    // The scope waits for both requests. The list is destructured in order, so the first result is
    // the video and the second is the root.
    val (mediaFetchResult, rootFetchResult) = coroutineScope {
        listOf(
            async(Dispatchers.IO) {
                fetchPlayerVideo(programId, config, extraPlaylist)
            },
            async(Dispatchers.IO) {
                fetchProgramRoot(programId)
            }
        ).awaitAll()
    }
    // Both must succeed. If both fail, only the video error is reported.
    if (mediaFetchResult is ApiResult.Success && rootFetchResult is ApiResult.Success) {
        handlePlayerVideoResult(mediaFetchResult.value as PlayerVideoResult)
        handleEmacRootResult(rootFetchResult.value as EmacV3Root)
    } else if (mediaFetchResult is ApiResult.Failure) {
        onFailure(mediaFetchResult.error as ApiError)
    } else if (rootFetchResult is ApiResult.Failure) {
        onFailure(rootFetchResult.error as ApiError)
    } else {
        // This branch covers any result that is neither a Success pair nor a Failure.
        onFailure(ApiError.GENERIC)
    }
}
