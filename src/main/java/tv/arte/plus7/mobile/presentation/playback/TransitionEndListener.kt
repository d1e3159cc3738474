/*
 * Marks the player view's transition as ended and calls its finishTransition when the transition
 * ends. It unregisters itself on end or cancel, so it reacts at most once.
 */
package tv.arte.plus7.mobile.presentation.playback

import android.transition.Transition

internal class TransitionEndListener(private val fragment: PlaybackCallbacks) : Transition.TransitionListener {
    /**
     * A cancel leaves transitionEnded unset and finishTransition uncalled.
     */
    override fun onTransitionCancel(transition: Transition) {
        transition.removeListener(this)
    }

    override fun onTransitionEnd(transition: Transition) {
        val mPlayerView = fragment.playerViewMobile
        mPlayerView.transitionEnded = true
        mPlayerView.finishTransition()
        transition.removeListener(this)
    }

    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
    override fun onTransitionStart(transition: Transition) {}
}
