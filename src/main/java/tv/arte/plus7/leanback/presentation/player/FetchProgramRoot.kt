/*
 * Fetches the EMAC root for one program by its identifier.
 */
package tv.arte.plus7.leanback.presentation.player

internal suspend fun PlayerContainerPresenterTv.fetchProgramRoot(programId: String) =
    getEmacRepository().fetchRoot(programId)
