package tv.arte.plus7.core.ui.extensions

import androidx.paging.PagingData
import androidx.paging.filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * seenIds is created once per call and shared by every PagingData emitted and every collector. An
 * id kept in one emission is dropped from all later ones.
 */
inline fun <T : Any> Flow<PagingData<T>>.filterDuplicatesById(
    crossinline idSelector: (T) -> Any
): Flow<PagingData<T>> {
    val seenIds = mutableSetOf<Any>()
    return map { pagingData ->
        pagingData.filter { item ->
            seenIds.add(idSelector(item))
        }
    }
}
