/*
 * Delegates mapping the player video state for one id to the view model.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

private suspend fun ShortsViewModel.mapPlayerVideoStateFor(id: String) =
    mapPlayerVideoState(id)
