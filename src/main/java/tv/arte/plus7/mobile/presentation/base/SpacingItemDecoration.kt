/*
 * Adds spacing around RecyclerView items, with a different rule for each layout manager: grids,
 * linear lists and flexbox layouts. The constructor halves the inner spacing once, so the halves
 * on two neighbouring items add up to the full gap, while edgeSpacing is applied whole at outer
 * edges. For grids without includeEdge, the first call pads the RecyclerView itself, and a flag
 * kept across all calls prevents repeating it. Factory builds the variant sized from the home
 * margin dimensions.
 */
package tv.arte.plus7.mobile.presentation.base

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager
import tv.arte.plus7.R

/**
 * Built through Factory, or directly with its own spacings.
 */
internal class SpacingItemDecoration(
    private val edgeSpacing: Int,
    spacing: Int,
    private val includeEdge: Boolean,
    private val includeTop: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * This is integer division, so 16 becomes 8 and 15 becomes 7.
     */
    private val spacing = spacing / 2

    /**
     * The flag is never reset, so reusing this instance on a second RecyclerView leaves that one
     * unpadded.
     */
    private var paddingApplied = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager

        when (layoutManager) {
            is GridLayoutManager -> {
                val columnCount = layoutManager.spanCount
                val position = parent.getChildAdapterPosition(view)

                if (!includeEdge) {
                    // The check is repeated under the instance's lock. includeTop=true skips the
                    // padding entirely.
                    if (!paddingApplied && !includeTop) {
                        synchronized(this) {
                            if (!paddingApplied) {
                                parent.setPadding(edgeSpacing, 0, edgeSpacing, 0)
                                paddingApplied = true
                            }
                        }
                    }

                    // On this path the horizontal margins come from the parent's padding, so each
                    // item only gets the bottom half-spacing.
                    outRect.top = 0
                    outRect.bottom = spacing
                } else if (!includeEdge || position != 0) {
                    // With a spanCount of 1, column 0 matches first, so the single column gets
                    // edgeSpacing on the left and only half-spacing on the right.
                    val column = layoutManager.spanSizeLookup.getSpanIndex(position, columnCount)

                    when (column) {
                        0 -> {
                            outRect.left = edgeSpacing
                            outRect.right = spacing
                        }
                        columnCount - 1 -> {
                            outRect.left = spacing
                            outRect.right = edgeSpacing
                        }
                        else -> {
                            // Middle columns get one half on the left and one on the right.
                            // For example, spacing 16 gives left 8 and right 8.
                            outRect.left = spacing
                            outRect.right = spacing
                        }
                    }
                    outRect.bottom = spacing
                }
            }
            is LinearLayoutManager -> {
                // This branch has to follow the grid one, because GridLayoutManager is a
                // LinearLayoutManager. With edgeSpacing 24 and spacing 16, the first item gets
                // left 24 and right 8, and later items get 8 and 8.
                val position = parent.getChildAdapterPosition(view)
                when (position) {
                    0 -> {
                        outRect.left = edgeSpacing
                        outRect.right = spacing
                    }
                    else -> {
                        outRect.right = spacing
                        outRect.left = spacing
                    }
                }
            }
            is FlexboxLayoutManager -> {
               // Half-spacing on all four sides gives the full gap between neighbours and a half
               // gap at the outer edges.
               outRect.left = spacing
               outRect.right = spacing
               outRect.bottom = spacing
               outRect.top = spacing
            }
        }
    }

    object Factory {

        /**
         * Passing false for includeEdge and includeTop makes grids take the parent-padding path
         * with bottom-only item spacing.
         */
        fun create(resources: Resources) =
            SpacingItemDecoration(
                resources.getDimensionPixelOffset(R.dimen.home_edge_margin),
                resources.getDimensionPixelOffset(R.dimen.home_general_margin),
                false,
                false
            )

    }

}
