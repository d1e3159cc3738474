/*
 * Turns an Int flow into a Boolean flow, emitting true for each value above zero and false
 * otherwise.
 */
package tv.arte.plus7.core.data.repository.favourite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsFavouriteFlowMap(
    private val upstream: Flow<Int>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsFavouriteFlowCollector(collector))
    }
}
