/*
 * Handles a long press on a teaser view by showing a context menu for the teaser the view holds at
 * that moment.
 */
package tv.arte.plus7.core.ui.teaserview

import android.view.View
import android.view.View.OnLongClickListener

import tv.arte.plus7.mobile.presentation.teaser.TeaserViewImplMobile

class TeaserLongClickHandler(
    val teaserView: TeaserViewImplMobile, // tv.arte.plus7.mobile.presentation.teaser.TeaserViewImplMobile
    val longClickListener: TeaserContextMenuListener // tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener
) : OnLongClickListener {

    override fun onLongClick(view: View): Boolean {

        val handler = longClickListener
        val teaserView = teaserView

        val currentTeaser = teaserView.teaser

        currentTeaser?.let {
            handler.showContextMenu(it, view)
        }
        // Returns true even when the view has no teaser, so the long press is always consumed.
        return true
    }
}
