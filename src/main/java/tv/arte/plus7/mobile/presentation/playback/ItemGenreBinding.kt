package tv.arte.plus7.mobile.presentation.playback

import android.animation.AnimatorSet

/**
 * The show-more and show-less animations of a program description, which the description
 * buttons start through [PlaybackClickListener].
 */
class ItemGenreBinding(
    val showMoreDescriptionAnimatorSet: AnimatorSet,
    val showLessDescriptionAnimatorSet: AnimatorSet
) {
    fun cancelDescriptionAnimations() {
        showMoreDescriptionAnimatorSet.cancel()
        showLessDescriptionAnimatorSet.cancel()
    }
}
