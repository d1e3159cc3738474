/*
 * Fetches the program with id "LIVE" from emacRepository, passing the authorised areas held in the
 * shared reference.
 */
package tv.arte.plus7.leanback.presentation.player

import kotlin.jvm.internal.Ref

private suspend fun PlayerContainerPresenterTv.loadVideoConfigAndPlaylistAuthorizedEmacRoot(authorizedAreas: Ref.ObjectRef<String?>) =
    emacRepository.getProgram(programId = "LIVE", authorisedAreas = authorizedAreas.element)
