package tv.arte.plus7.leanback.presentation.player

/**
 * Requests the player data for the given stream from the player repository.
 */
private suspend fun PlayerContainerPresenterTv.loadVideoConfigAndPlaylistDeferredResultList1(streamCrmsid: String) =
    playerRepository().getVideoConfig(
        videoConfigKey,
        streamCrmsid,
    )
