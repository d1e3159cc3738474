package tv.arte.plus7.core.ui.home

import tv.arte.plus7.core.model.emac.EmacRoot

/** Hands the loaded [root] off to [onDataReceived]. */
internal suspend fun HomeViewModel.receiveRoot(root: EmacRoot) {
    onDataReceived(root)
}
