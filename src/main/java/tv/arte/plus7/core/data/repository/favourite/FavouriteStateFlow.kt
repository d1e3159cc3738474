/*
 * Exposes the nullable bookmark flow as a Boolean flow. Each collection wraps the collector in
 * FavouriteStateCollector, so every upstream value yields exactly one Boolean.
 */
package tv.arte.plus7.core.data.repository.favourite

import app.db.query.ShortBookmark
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavouriteStateFlow(
    private val upstream: Flow<ShortBookmark?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FavouriteStateCollector(collector))
    }
}
