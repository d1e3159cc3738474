/*
 * Relays only RETRYING and INITIAL events from a shared retry-event flow, dropping every other
 * value.
 */
package tv.arte.plus7.core.ui.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

internal class RetryEventFilterFlow(private val sharedFlow: SharedFlow<RetryEvent>) : Flow<RetryEvent> {

    override suspend fun collect(collector: FlowCollector<RetryEvent>) {
        // A shared flow never completes, so this collect suspends until the collecting coroutine
        // is cancelled.
        sharedFlow.collect(object : FlowCollector<RetryEvent> {
            override suspend fun emit(value: RetryEvent) {
                if (value == RetryEvent.RETRYING || value == RetryEvent.INITIAL) {
                    collector.emit(value)
                }
            }
        })
    }
}
