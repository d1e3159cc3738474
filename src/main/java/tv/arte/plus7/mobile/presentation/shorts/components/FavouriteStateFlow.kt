package tv.arte.plus7.mobile.presentation.shorts.components

import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

/**
 * Returns the repository's subscription for this id without collecting it.
 */
private fun ShortsViewModel.favouriteStateFlow(id: String) =
    favouriteRepository.subscribeToFavouriteState(id)
