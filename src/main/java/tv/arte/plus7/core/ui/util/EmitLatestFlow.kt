package tv.arte.plus7.core.ui.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Emits every value of the flow that [flowProvider] builds for [holder]; [event] itself is not used. */
internal suspend fun <T> FlowCollector<T>.emitLatestFlow(
    event: RetryEvent,
    holder: RetryStateHolder,
    flowProvider: (RetryStateHolder) -> Flow<T>
) {
        // Suspends until the provided flow completes, and its exceptions reach the caller.
        emitAll(flowProvider(holder))
}
