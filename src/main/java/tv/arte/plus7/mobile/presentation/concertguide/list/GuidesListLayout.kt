/*
 * Builds a PagedListLayout from layout_guides_list: the layout is inflated with this view as its
 * parent, and the base class's list, title and more-button fields are bound to views inside it.
 */
package tv.arte.plus7.mobile.presentation.concertguide.list

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.ui.list.PagedListLayout
import tv.arte.plus7.R

internal class GuidesListLayout(context: Context, attrs: AttributeSet) : PagedListLayout(context, attrs, 0) {
    init {
        nextPageUrl = ""
        val layoutView = View.inflate(context, R.layout.layout_guides_list, this)

        recyclerList = layoutView.findViewById(R.id.recycler_grid)
        title = layoutView.findViewById(R.id.list_title)
        moreButton = layoutView.findViewById(R.id.more_button)
        // Only the grid stays visible, because title and more button start hidden.
        title.visibility = View.GONE
        moreButton.visibility = View.GONE
    }
}
