package tv.arte.plus7.core.ui.playback

import tv.arte.plus7.core.model.emac.EmacProgram
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacTeaser

/**
 * Reloads the zones of [root] when the first program of its live zone is the program of [teaser].
 *
 * @param root The loaded page data.
 * @param teaser The live teaser.
 */
private suspend fun PlayerViewModel.checkLiveTeaser(root: EmacRoot, teaser: EmacTeaser) {
    // Only the first live zone counts; with none, nothing reloads.
    root
        .zones.firstOrNull { it.isLiveZone() }
        ?.let { zone ->
            val program = zone.content?.data?.firstOrNull() as? EmacProgram
            // A missing or non-program first item compares as null.
            if (teaser.programId == program?.programId) {
                reloadZones(root, isTeaserChange = false)
            }
        }
}
