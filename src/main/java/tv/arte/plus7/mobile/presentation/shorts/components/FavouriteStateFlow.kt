package tv.arte.plus7.mobile.presentation.shorts.components

import tv.arte.plus7.core.data.repository.favourite.FavouriteStateFlow
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

/**
 * True while the bookmarks table holds the program; not collected here.
 */
internal fun ShortsViewModel.getFavouriteState(id: String): kotlinx.coroutines.flow.Flow<Boolean> =
    FavouriteStateFlow(favouriteRepository.shortsBookmarksDao.observeByProgram(id))
