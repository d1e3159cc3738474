/*
 * Asks for the next page when a grid RecyclerView scrolls near its end. The view model passed in
 * must also be a UiStateViewModel, or construction fails with a cast error.
 */
package app.ui.helpers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.arte.plus7.core.ui.tempshared.UiStateViewModel

class EndlessScrollHelper(val visibleThreshold: Int,
                          val recyclerView: RecyclerView,
                          viewModel: PaginationAware) {
    val viewModel = viewModel as UiStateViewModel

    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = this@EndlessScrollHelper.recyclerView.layoutManager

            val visibleItemCount: Int
            val gridManager = layoutManager as? GridLayoutManager

            // Only a GridLayoutManager triggers loading. With 20 items and a threshold of 5,
            // loading starts once the last visible position passes 15. Position 0 never loads.
            if (gridManager != null) {
                visibleItemCount = gridManager.itemCount
                val lastVisibleItem = gridManager.findLastVisibleItemPosition()

                if (lastVisibleItem > visibleItemCount - visibleThreshold && lastVisibleItem > 0) {
                    (viewModel as PaginationAware).loadNextPage()
                }
            }
        }
    }

    fun attachScrollListener() {
        // Clearing first removes every other listener, so repeated calls leave just this one.
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(scrollListener)
    }
}
