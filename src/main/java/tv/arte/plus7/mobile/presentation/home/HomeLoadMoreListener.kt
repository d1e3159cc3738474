/*
 * Asks the home view model for the next page of one zone's list when scrolling reaches the end.
 */
package tv.arte.plus7.mobile.presentation.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.program.Zone
import tv.arte.plus7.mobile.R

class HomeLoadMoreListener(
    private val fragment: HomeFragment,
    private val section: Zone
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val visiblePosition = layoutManager.findLastVisibleItemPosition()
        val itemCount = layoutManager.itemCount
        // Fires when the last visible position is within the grid column count of the end. For
        // example, with 20 items and 2 columns it fires once position 19 is visible, and again on
        // every later scroll event.
        if (visiblePosition > itemCount - fragment.resources.getInteger(R.integer.catalog_grid_columns)) {
            fragment.viewModel.paginateZoneSlider(
                section.nextPage ?: "",
                (recyclerView.layoutManager as LinearLayoutManager).itemCount - 1,
                section.useSquareTeaser,
                section.displayOptions,
                section.zoneTrackingData,
                section.ralsaNo?.size ?: 0
            )
        }
    }
}
