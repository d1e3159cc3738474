package tv.arte.plus7.leanback.presentation.player

/**
 * Fetches the trailer for the given [programId] from the player repository.
 */
private suspend fun PlayerContainerPresenterTv.loadVideoConfigAndPlaylistTrailerResult1(programId: String) =
    playerRepository().getTrailer(
        programId,
    )
