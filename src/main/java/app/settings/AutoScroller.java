/*
 * Debounces a delayed scroll task on the held RecyclerView. Each scheduleAutoScroll call cancels
 * any pending post and restarts the 5-second delay; with no RecyclerView set it does nothing.
 */
package app.settings;

import androidx.recyclerview.widget.RecyclerView;

public final class AutoScroller {
    public CenteringScrollListener adapter;
    public ScrollToPositionRunnable task;
    public RecyclerView recyclerView;

    public final void scheduleAutoScroll() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.removeCallbacks(task);
            recyclerView.postDelayed(task, 5000L);
        }
    }
}
