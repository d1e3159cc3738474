/*
 * Turns the viewmodel's favourites lookup for one fixed program id into a FAVOURED or NOT_FAVOURED
 * status.
 */
package tv.arte.plus7.compose.detail.common

import tv.arte.plus7.core.ui.model.FavouriteStatus

class RetrieveFavouriteStatusAction(
    private val viewModel: ProgramDetailBaseViewModel,
    private val programId: String
) {
    operator fun invoke() = if (viewModel.favourites.isFavourite(programId))
        FavouriteStatus.FAVOURED
    else
        FavouriteStatus.NOT_FAVOURED
}
