/*
 * Hands an already loaded EMAC root to emacRepository.processProgram, along with the current
 * emacId and authorised areas and no video.
 */
package tv.arte.plus7.leanback.presentation.player

import outcome.Failure
import outcome.Outcome
import tv.arte.plus7.api.emac.EmacV3Root
import kotlin.jvm.internal.Ref

/**
 * Preconditions: emacRootResult must be Outcome.Success and emacId must be non-null. Otherwise the
 * cast or the !! throws.
 */
private suspend fun PlayerContainerPresenterTv.loadVideoConfigAndPlaylistEmacMergeResult(
    emacRootResult: Outcome<Failure, EmacV3Root>,
    authorizedAreas: Ref.ObjectRef<String?>
) = emacRepository.processProgram(
    emacRoot = (emacRootResult as Outcome.Success).value,
    emacId = emacId!!,
    authorisedAreas = authorizedAreas.element,
    video = null
)
