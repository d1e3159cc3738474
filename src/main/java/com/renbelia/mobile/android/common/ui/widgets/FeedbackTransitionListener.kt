/*
 * Passes the end of each layout transition on to the container this listener was built with. Start
 * events are ignored.
 */
package com.renbelia.mobile.android.common.ui.widgets

import android.animation.LayoutTransition
import android.view.View
import android.view.ViewGroup

class FeedbackTransitionListener(val container: YotiFeedbackContainer) : LayoutTransition.TransitionListener {

    override fun endTransition(
            transition: LayoutTransition,
            container: ViewGroup,
            view: View,
            transitionType: Int) {
        YotiFeedbackContainer.defaultValue
        // this.container is the stored feedback container, not the parameter of the same name,
        // which is the ViewGroup the transition ran on.
        this.container.onLayoutTransitionEnd()
    }

    override fun startTransition(transition: LayoutTransition, container: ViewGroup, view: View, transitionType: Int) {
        //do noting
    }
}
