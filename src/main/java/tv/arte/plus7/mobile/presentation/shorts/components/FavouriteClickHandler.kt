/*
 * Forwards a favourite click, with its id and current favourite flag, to the view model.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

internal fun ShortsViewModel.handleFavouriteClick(id: String, isFavourite: Boolean) {
    onFavouriteButtonClicked(id, isFavourite)
}
