/*
 * Centres the item at an index in a lazy list's viewport, jumping to it first if it is not
 * visible.
 */
package tv.arte.plus7.core.ui.compose.helpers

import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState

suspend fun LazyListState.scrollToCenter(index: Int) {
    if (layoutInfo.visibleItemsInfo.none { it.index == index }) {
        scrollToItem(index)
    }
    // For example, with a viewport end of 1000 and an item at offset 300 of size 200, the item
    // centre is 400, so the list animates by -100.
    val viewPortCenter = layoutInfo.viewportEndOffset / 2
    val itemCenter = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }?.let { item ->
        item.size / 2 + item.offset
    } ?: return

    animateScrollBy(
        value = (itemCenter - viewPortCenter).toFloat(),
        animationSpec = spring(),
    )
}
