/*
 * One-shot layout listener. On the first layout change it unregisters itself, then adds a
 * transition listener so the container hears when its layout transitions end.
 */
package com.renbelia.mobile.android.common.ui.widgets

import android.view.View

class AttachTransitionListener(val container: YotiFeedbackContainer) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int) {
        // Removing the listener first stops later layout passes from adding more transition
        // listeners.
        view.removeOnLayoutChangeListener(this)
        container.layoutTransition
                .addTransitionListener(FeedbackTransitionListener(container))
    }
}
