package tv.arte.plus7.leanback.presentation.rows.slider

import androidx.leanback.widget.HorizontalGridView
import tv.arte.plus7.R

/**
 * Looks up the grid view that holds the row's content.
 */
private class GridViewLookup(val sliderRowView: SliderRowView) : () -> HorizontalGridView {
    /**
     * Searches the view on every call rather than caching; R.id.row_content must exist in
     * sliderRowView.
     */
    override fun invoke(): HorizontalGridView {
        return sliderRowView.findViewById(R.id.row_content)
    }
}
