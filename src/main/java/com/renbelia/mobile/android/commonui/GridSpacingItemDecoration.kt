package com.renbelia.mobile.android.commonui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView.ItemDecoration] implementation that spaces the items
 * of a two-column grid by a given number of pixels.
 */
class GridSpacingItemDecoration(
    val spacing: Int
) : RecyclerView.ItemDecoration() {
    val spanCount: Int = 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildViewHolder(view)?.absoluteAdapterPosition ?: -1
        val column = position % spanCount
        // With spacing 10, column 0 gets left 0 and right 5, and column 1 gets left 5 and right 0.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - ((column + 1) * spacing / spanCount)
        // Only rows after the first get top spacing, so the grid's first row stays flush.
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }

}
