/*
 * Listens to a view animation. The start and repeat callbacks are empty, so only the end callback
 * has a body.
 */
package com.renbelia.mobile.android.common.ui.widgets

import android.view.animation.Animation

class FeedbackAnimationListener : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        //do nothing
    }

    override fun onAnimationEnd(animation: Animation) {
        YotiFeedbackContainer.defaultValue
        throw NullPointerException()
    }

    override fun onAnimationRepeat(animation: Animation) {
        //do nothing
    }
}
