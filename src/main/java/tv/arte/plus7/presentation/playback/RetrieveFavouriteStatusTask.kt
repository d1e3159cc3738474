/*
 * Maps favouriteManager.isFavourite for a program id to FAVOURED or NOT_FAVOURED.
 */
package tv.arte.plus7.presentation.playback

import tv.arte.plus7.presentation.arteclub.FavouriteStatus

internal suspend fun PlayerViewModel.retrieveFavouriteStatusTask(
    programId: String
): FavouriteStatus =
    when {
        favouriteManager.isFavourite(programId) -> FavouriteStatus.FAVOURED
        else -> FavouriteStatus.NOT_FAVOURED
    }
