/*
 * Turns a tap on a short's linked content into a navigation event sent through the view model's
 * event channel.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import tv.arte.plus7.mobile.presentation.shorts.ShortLinkedContent
import tv.arte.plus7.mobile.presentation.shorts.ShortsNavigationEvent
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

internal class OpenLinkedContentAction(
    private val viewModel: ShortsViewModel
) : (ShortLinkedContent) -> Unit {

    override fun invoke(source: ShortLinkedContent) {

        // The trySend result is ignored, so an event the channel refuses is neither retried nor
        // reported.
        viewModel.eventChannel.trySend(
            ShortsNavigationEvent.NavigateToLinkedContent(source)
        )
    }
}
