/*
 * Wraps the collection detail header as LazyItemScope content and forwards the click callbacks to
 * it.
 */
package tv.arte.plus7.mobile.presentation.collection.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * state must be a SuccessState, because the cast throws ClassCastException when the item composes
 * with LoadingState or ErrorState. onRetry becomes the header's favourite click.
 */
internal fun CollectionDetailItemContent(
    state: CollectionDetailState,
    onPlayClick: (String) -> Unit,
    onLinkClick: (String) -> Unit,
    onRetry: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    CollectionDetailHeader(
        header = state as CollectionDetailState.SuccessState,
        onPlayButtonClicked = onPlayClick,
        onTrailerButtonClicked = onLinkClick,
        onFavouriteButtonClicked = onRetry
    )
}
