package tv.arte.plus7.core.ui.extensions

import androidx.paging.PagingData
import androidx.paging.filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * seenIds is created anew for every PagingData emitted, so an id kept on one page is dropped from
 * the later pages of that PagingData, and a refresh starts with no id seen.
 */
inline fun <T : Any> Flow<PagingData<T>>.filterDuplicatesById(
    crossinline idSelector: (T) -> Any
): Flow<PagingData<T>> {
    return map { pagingData ->
        val seenIds = mutableSetOf<Any>()
        pagingData.filter { item ->
            seenIds.add(idSelector(item))
        }
    }
}
