/*
 * Shows shadowView while scrollView has content beyond its bounds in either vertical direction,
 * and hides it otherwise. attachScrollShadow registers two layout listeners on the scroll view.
 * The first removes itself after its first run, while ScrollShadowListener repeats the same check
 * after every layout. Each extra call adds more listeners.
 */
package com.renbelia.mobile.android.commonui

import android.view.View

class ScrollShadowController(
    val scrollView: View,
    val shadowView: View
) {

    fun attachScrollShadow() {
        val activityChecker = object : View.OnLayoutChangeListener {

            override fun onLayoutChange(
                view: View, left: Int, top: Int,
                right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
                oldRight: Int, oldBottom: Int
            ) {
                // The listener removes itself before the check runs, so it acts on the first
                // layout change only.
                view.removeOnLayoutChangeListener(this)
                scrollView.let {
                    // 1 asks whether the view can scroll down and -1 whether it can scroll up, so
                    // a single line that fits gives GONE.
                    shadowView.visibility = if (it.canScrollVertically(1) || it.canScrollVertically(-1)) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }

        scrollView.addOnLayoutChangeListener(activityChecker)

        scrollView.addOnLayoutChangeListener(ScrollShadowListener(this))
    }
}
