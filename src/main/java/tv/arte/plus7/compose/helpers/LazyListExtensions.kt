package tv.arte.plus7.compose.helpers

import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState

// Brings the item into view if needed, then scrolls so that it sits in the middle of the viewport.
suspend fun LazyListState.scrollToCenter(index: Int) {

    // Item info exists only for laid-out items, so jump to it first.
    if (layoutInfo.visibleItemsInfo.none { it.index == index }) {
        scrollToItem(index)
    }

    val halfContainer = layoutInfo.viewportEndOffset / 2
    val item = layoutInfo.visibleItemsInfo
        .firstOrNull { it.index == index } ?: return
    // Example: offset 600, size 200, viewport end 1000 gives 600 + 100 - 500 = 200 pixels to
    // scroll.
    val centeredOffset = item.offset + item.size / 2 - halfContainer

    animateScrollBy(centeredOffset.toFloat(), spring())
}
