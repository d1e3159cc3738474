package tv.arte.plus7.core.ui.util

/**
 * Sets the [RetryStateHolder]'s state to [RetryEvent.IDLE].
 */
internal fun setIdleRetryState(holder: RetryStateHolder) {
    // RetryEventFilterFlow drops IDLE, unlike INITIAL and RETRYING.
    holder.state.value = RetryEvent.IDLE
}
