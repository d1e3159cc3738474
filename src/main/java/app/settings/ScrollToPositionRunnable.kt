/*
 * A runnable that smooth-scrolls a RecyclerView one step past its last visible item. It does
 * nothing if the view is detached. While the hosting ArteActivity is paused, it asks the
 * AutoScroller to schedule again instead of scrolling.
 */
package app.settings

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.arte.plus7.core.ui.extensions.ColumnLayoutManager
import tv.arte.plus7.mobile.presentation.base.ArteActivity

class ScrollToPositionRunnable(
    private val recyclerView: RecyclerView,
    private val context: Context,
    private val helper: AutoScroller
) : Runnable {
    override fun run() {
        if (!recyclerView.isAttachedToWindow) {
            return
        }

        if (context is ArteActivity) {
            if (context.paused) {
                helper.scheduleAutoScroll()
                return
            }
        }

        val lm = recyclerView.layoutManager as LinearLayoutManager
        // Aims one item past what findLastVisibleItemPosition reports, e.g. 4 gives 5, and stops once that reaches the
        // adapter's itemCount.
        val currentFirstVisible = lm.findLastVisibleItemPosition() + 1
        // The item count and the scroll target come from the helper's RecyclerView, not the one
        // passed in. A null view or adapter counts as zero items, so no scroll starts.
        val itemCount = if (helper.recyclerView?.adapter == null) {
            0
        } else {
            helper.recyclerView!!.adapter!!.itemCount
        }

        if (helper.recyclerView != null && currentFirstVisible < itemCount) {
            val smoothScroller: RecyclerView.SmoothScroller = ColumnLayoutManager(1, helper.recyclerView!!.context)
            smoothScroller.targetPosition = currentFirstVisible
            helper.recyclerView!!.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }
}
