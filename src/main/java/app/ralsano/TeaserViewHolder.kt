/*
 * Holds a teaser row's views and collapses or restores the row. setExpanded(false) zeroes the
 * item's width, height and margins and hides it. setExpanded(true) copies back the size and
 * margins saved by the last call that found a non-zero height, then shows the row.
 */
package app.ralsano

import android.view.View
import tv.arte.plus7.R
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone
import tv.arte.plus7.core.ui.teaserview.TeaserActionListener
import tv.arte.plus7.core.ui.teaserview.TeaserDownloadBinder

class TeaserViewHolder(view: View, val teaserListener: TeaserDownloadBinder) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView
    var savedLayoutParams: ViewGroup.MarginLayoutParams? = null
    val teaserBinder: TeaserActionListener?
    val recyclerView: RecyclerView

    init {
        recyclerView = itemView.findViewById(R.id.recyclerContent)
        imageView = itemView.findViewById(R.id.img)
        teaserBinder = null
    }

    fun setExpanded(z: Boolean) {
        val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Saving only at a non-zero height keeps a collapsed row's zeroed params from overwriting
        // the saved copy, so repeated collapses still restore the first size.
        if (layoutParams.height != 0) {
            savedLayoutParams = ViewGroup.MarginLayoutParams(layoutParams)
        }
        if (!z) {
            val marginLayoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
            marginLayoutParams.setMargins(0, 0, 0, 0)
            marginLayoutParams.width = 0
            marginLayoutParams.height = 0
        } else {
            // If no call ever saw a non-zero height, nothing was saved and only visibility
            // changes.
            val marginLayoutParams2 = savedLayoutParams
            if (marginLayoutParams2 != null) {
                val currentLayoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
                currentLayoutParams.width = marginLayoutParams2.width
                currentLayoutParams.height = marginLayoutParams2.height
                currentLayoutParams.setMargins(
                    marginLayoutParams2.leftMargin,
                    marginLayoutParams2.topMargin,
                    marginLayoutParams2.rightMargin,
                    marginLayoutParams2.bottomMargin
                )
                itemView.layoutParams = currentLayoutParams
            }
        }
        itemView.setVisibleOrGone(z)
    }
}
