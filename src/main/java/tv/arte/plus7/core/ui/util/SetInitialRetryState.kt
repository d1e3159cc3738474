/*
 * Resets a retry state holder so its state reads INITIAL.
 */
package tv.arte.plus7.core.ui.util

internal fun setInitialRetryState(holder: RetryStateHolder) {
    holder.state.value = RetryEvent.INITIAL
}
