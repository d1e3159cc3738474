package tv.arte.plus7.mobile.presentation.shorts.components

import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that invokes [onClick] when `false` is collected while both flags are set.
 */
internal class AllEpisodesVisibilityCollector<T>(
    private val showAll: Boolean,
    private val isVisible: Boolean,
    private val onClick: () -> Unit,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws for a null or non-Boolean value; only false triggers onClick, and only
        // when both flags are set.
        if (value as Boolean == false && showAll && isVisible) {
            onClick()
        }
    }
}
