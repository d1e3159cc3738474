/*
 * Passes each upstream value on as a Boolean: true when its integer value exceeds zero.
 */
package tv.arte.plus7.core.data.repository.favourite

import kotlinx.coroutines.flow.FlowCollector

class IsFavouriteFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        return downstream.emit((value as Number).toInt() > 0)
    }
}
