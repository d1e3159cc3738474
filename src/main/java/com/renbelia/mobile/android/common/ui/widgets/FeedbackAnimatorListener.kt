/*
 * Listens to an Animator's lifecycle. Start, end and cancel each have a body, while repeat is
 * empty, so a repeating animator runs nothing per cycle.
 */
package com.renbelia.mobile.android.common.ui.widgets

import android.animation.Animator

class FeedbackAnimatorListener : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        throw NullPointerException()
    }

    override fun onAnimationEnd(animator: Animator) {
        throw NullPointerException()
    }

    override fun onAnimationCancel(animator: Animator) {
        throw NullPointerException()
    }

    override fun onAnimationRepeat(animator: Animator) {
        //do Nothing
    }
}
