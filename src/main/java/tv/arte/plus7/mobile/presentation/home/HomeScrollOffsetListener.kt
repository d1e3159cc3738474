package tv.arte.plus7.mobile.presentation.home

import androidx.recyclerview.widget.RecyclerView

/**
 * Passes the vertical scroll offset of the scrolled [RecyclerView] to [offsetCallback].
 */
class HomeScrollOffsetListener(
    private val offsetCallback: AppBarScrollListener
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Passes the total offset from the top, not the per-event dy delta.
        val offset = recyclerView.computeVerticalScrollOffset()
        offsetCallback.invoke(offset)
    }
}
