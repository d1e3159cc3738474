/*
 * Passes the root to handleEmacResponse only when its first program-bearing zone matches the
 * teaser's program.
 */
package tv.arte.plus7.presentation.playback

import tv.arte.plus7.api.emac.EmacProgram
import tv.arte.plus7.api.emac.EmacRoot
import tv.arte.plus7.api.emac.EmacTeaser

internal suspend fun PlayerViewModel.startLiveZoneTask(
    root: EmacRoot,
    teaser: EmacTeaser
) {
    val programDataElement = root.zones.firstOrNull {
        hasProgramContent(it)
    }
        ?: return

    // Only the first data item counts; if it is missing or not an EmacProgram, a null teaser
    // programId still matches.
    val program = programDataElement.content?.data?.firstOrNull() as? EmacProgram
    if (teaser.programId == program?.programId) {
        handleEmacResponse(root, isLoadingTeaser = false)
    }
}
