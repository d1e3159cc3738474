package tv.arte.plus7.leanback.presentation.player

/**
 * Requests the program for the given id from the EMAC repository.
 */
private suspend fun PlayerContainerPresenterTv.loadVideoConfigAndPlaylistDeferredResultList2(crmsid: String) =
    emacRepository().getProgram(
        crmsid,
    )
