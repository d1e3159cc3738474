/*
 * Adds `leftSpacing` before the first item and `rightSpacing` after the last one, leaving the
 * other items with the default offsets from the superclass.
 */
package tv.arte.plus7.mobile.presentation.concert.genres

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class GenreSpacingDecoration(
    private val leftSpacing: Int,
    private val rightSpacing: Int,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapterPosition = parent.getChildAdapterPosition(view)
        if (adapterPosition == 0) {
            outRect.left = leftSpacing
        }
        // When there is only one item, it gets both spacings.
        if (adapterPosition == state.itemCount - 1) {
            outRect.right = rightSpacing
        }
    }
}
