/*
 * Recomputes the shadow's visibility after every layout change of the controller's scroll view.
 * The shadow is visible when content can scroll down or up, and gone when it fits. The listener
 * never removes itself.
 */
package com.renbelia.mobile.android.commonui

import android.view.View

internal class ScrollShadowListener(private val controller: ScrollShadowController) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int,
        right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
        oldRight: Int, oldBottom: Int
    ) {
        controller.scrollView.let {
            controller.shadowView.visibility = if (it.canScrollVertically(1) || it.canScrollVertically(-1)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
