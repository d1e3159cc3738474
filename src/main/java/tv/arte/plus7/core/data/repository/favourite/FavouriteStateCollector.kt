package tv.arte.plus7.core.data.repository.favourite

import app.db.query.ShortBookmarkRecord
import kotlinx.coroutines.flow.FlowCollector

internal class FavouriteStateCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<ShortBookmarkRecord?> {
    override suspend fun emit(value: ShortBookmarkRecord?) {
        // Only whether the record is present counts. Its isBookmarked field is not read.
        val isBookmarked = value != null
        downstream.emit(isBookmarked)
    }
}
