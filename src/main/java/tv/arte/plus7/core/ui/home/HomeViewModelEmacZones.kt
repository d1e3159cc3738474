package tv.arte.plus7.core.ui.home

import tv.arte.plus7.core.model.emac.EmacRoot

/**
 * Builds the zones of the given EMAC [root].
 */
internal suspend fun HomeViewModel.emacZones(root: EmacRoot) = buildEmacZones(root)
