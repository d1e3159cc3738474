/*
 * Maps each nullable bookmark row to true when a row is present and false when it is null, then
 * passes that value to the wrapped collector.
 */
package tv.arte.plus7.core.data.repository.favourite

import app.db.query.ShortBookmark
import kotlinx.coroutines.flow.FlowCollector

internal class FavouriteStateCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<ShortBookmark?> {
    override suspend fun emit(value: ShortBookmark?) {
        val isBookmarked = value != null
        downstream.emit(isBookmarked)
    }
}
