package tv.arte.plus7.mobile.presentation.shorts.components

import kotlinx.coroutines.flow.map
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

/**
 * True while the bookmarks table holds the program; not collected here.
 */
internal fun ShortsViewModel.getFavouriteState(id: String): kotlinx.coroutines.flow.Flow<Boolean> =
    favouriteRepository.shortsBookmarksDao.observeByProgram(id).map { it.isNotEmpty() }
