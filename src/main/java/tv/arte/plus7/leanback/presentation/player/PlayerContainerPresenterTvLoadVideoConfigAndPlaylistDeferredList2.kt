/*
 * Fetches an EMAC program by id, taking the shared reference's value over itValue.
 */
package tv.arte.plus7.leanback.presentation.player

import kotlin.jvm.internal.Ref

/**
 * Both Ref values are read once when the arguments are built, so later writes do not change this
 * request.
 */
private suspend fun PlayerContainerPresenterTv.loadVideoConfigAndPlaylistDeferredList2(
    extra: Ref.ObjectRef<String?>,
    itValue: String,
    authorizedAreas: Ref.ObjectRef<String?>
) = emacRepository.getProgram(
    programId = extra.element ?: itValue,
    authorisedAreas = authorizedAreas.element
)
