package tv.arte.plus7.core.ui.util

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * What a [retryableFlow] was last asked to do: load for the first time, load again, or nothing.
 */
enum class RetryEvent {
    INITIAL,
    RETRYING,
    IDLE,
}

/**
 * Holds the retry state that a [retryableFlow] follows. [retry] restarts the flow.
 */
class RetryStateHolder {
    val state = MutableStateFlow(RetryEvent.INITIAL)

    fun retry() {
        state.value = RetryEvent.RETRYING
    }

    fun reset() {
        setInitialRetryState(this)
    }
}

/**
 * Collects the flow built by [flowProvider] once at the start and again on every retry of
 * [holder]; a retry cancels the running collection.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> retryableFlow(holder: RetryStateHolder, flowProvider: (RetryStateHolder) -> Flow<T>): Flow<T> =
    RetryEventFilterFlow(holder.state).flatMapLatest { event ->
        flow {
            // Back to IDLE first, so the next retry is a change the state flow passes on.
            setIdleRetryState(holder)
            emitLatestFlow(event, holder, flowProvider)
        }
    }
