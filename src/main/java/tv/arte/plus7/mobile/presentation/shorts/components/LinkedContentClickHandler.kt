/*
 * Handles a tap on a linked-content item. It first records a LINKED_CONTENT button event with the
 * stat config of the current playback state, then passes the item to the selection callback.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import tv.arte.plus7.core.model.player.ConfigTracking
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel
import tv.arte.plus7.mobile.presentation.shorts.ShortLinkedContent

class LinkedContentClickHandler(
    val tracker: (SSTButtonControlEvent, ConfigTracking?) -> Unit,
    val trackingScope: ShortsViewModel.PlaybackState.Success,
    val onSelected: (ShortLinkedContent) -> Unit
) : (ShortLinkedContent) -> Unit {
    override fun invoke(linkedContent: ShortLinkedContent) {
        val content = linkedContent

        tracker(
            SSTButtonControlEvent.LINKED_CONTENT,
            trackingScope.data.configAttributes().stat
        )

        // Tracking runs before onSelected, so the event is already recorded if the callback throws
        // or navigates away.
        onSelected(content)
    }
}
