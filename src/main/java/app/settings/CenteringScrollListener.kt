/*
 * A scroll listener that hands idle periods to the AutoScroller and wraps the position of lists
 * longer than three items. When scrolling starts, the helper's task is removed from the helper's
 * RecyclerView. When scrolling stops, scheduleAutoScroll is called again.
 */
package app.settings

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenteringScrollListener(private val helper: AutoScroller) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            helper.scheduleAutoScroll()
        } else {
            if (helper.recyclerView != null) {
                helper.recyclerView!!.removeCallbacks(helper.task)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val numItems = if (recyclerView.adapter == null) {
            0
        } else {
            recyclerView.adapter!!.itemCount
        }

        // Lists of three or fewer items are never repositioned, whatever their scroll state.
        if (numItems <= 3) return

        val visibleItemsInMiddle = if (numItems == 0) {
            0
        } else {
            (numItems - 1) / 2
        }

        val lm = recyclerView.layoutManager as LinearLayoutManager
        val currentFirstVisible = lm.findFirstVisibleItemPosition()

        // With 3 as the divisor, first-visible 4 or 7 triggers scrollToPosition(1), while 1 itself is excluded.
        if (visibleItemsInMiddle != 0 && currentFirstVisible != 1 && currentFirstVisible % visibleItemsInMiddle == 1) {
            lm.scrollToPosition(1)
        } else if (currentFirstVisible == 0) {
            // Reaching the start jumps back to the middle. For example, with nine items,
            // first-visible 0 jumps to item 4, shifted by the negated current horizontal scroll
            // offset.
            lm.scrollToPositionWithOffset(
                visibleItemsInMiddle,
                -recyclerView.computeHorizontalScrollOffset()
            )
        }
    }
}
