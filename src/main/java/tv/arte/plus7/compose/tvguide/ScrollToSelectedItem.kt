/*
 * Uses only items found in lazyListState.g().n(), so a selected item missing from that list causes
 * no scroll.
 */
package tv.arte.plus7.compose.tvguide

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import guidestate.ContentState

// Scrolls so that the selected item sits in the middle of the viewport.
internal suspend fun scrollToSelectedItem(
    content: ContentState,
    lazyListState: LazyListState
) {
    // A selectedIndex of 0 never scrolls.
    if (content.selectedIndex != 0) {
        val centerOfViewPort = lazyListState.g().d() / 2
        val itemVisible =
            lazyListState.g().n().firstOrNull { it.index == content.selectedIndex }
        itemVisible?.run {
            // With d() at 300, a() at 100 and a center of 400, the offset is 300 + 50 - 400 = -50.
            val offSetToCenter = d() + (a() / 2) - centerOfViewPort
            lazyListState.animateScrollBy(
                offSetToCenter.toFloat(), tween(
                    durationMillis = 20
                )
            )
        }
    }
}
