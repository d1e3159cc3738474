/*
 * Manages one PlayerView that shows a clip in a container over a still image. createPlayerView
 * builds the view and adds it, and setPlayer then attaches an ExoPlayer to it. The two remove
 * methods pause playback, take the view out of the container and show the image again, either at
 * once or after a fade. The nullable playerView field is the only shared state: every method that
 * uses it does nothing until createPlayerView has stored a view, and hasPlayerView reports whether
 * one is present.
 */
package tv.arte.plus7.presentation.teaser

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import tv.arte.plus7.presentation.views.hide
import tv.arte.plus7.presentation.views.show

class ClipPlayerViewImpl : ClipPlayerView {
    private var playerView: PlayerView? = null

    override fun hasPlayerView() = this.playerView != null

    override fun setPlayer(exoPlayer: ExoPlayer) {
        // Has no effect if createPlayerView has not stored a view yet.
        playerView?.player = exoPlayer
    }

    override fun removeClipView(image: ImageView, playerContainer: FrameLayout) {
        // Only pauses through playWhenReady; the player stays attached to the view until the view
        // is detached.
        playerView?.player?.playWhenReady = false
        playerView?.let {
            playerContainer.removeView(it)
            playerView = null
        }
        image.show()
    }

    override fun hideImageWithAnimation(image: ImageView, stillHasFocus: () -> Boolean) {
        // An image that is already invisible or gone is left alone, so no fade runs and hide is
        // never called.
        if (image.visibility != View.VISIBLE) return
        animateAlpha(
            image,
            from = image.alpha,
            to = 0f,
        ) {
            // If the view no longer has focus then don't hide anything.
            if (stillHasFocus()) {
                image.hide()
            }
        }
    }

    override fun removeClipViewWithAnimation(image: ImageView, playerContainer: FrameLayout) {
        // Stop sound.
        playerView?.player?.playWhenReady = false

        // The current view is captured so that the delayed callback removes this view, even if
        // createPlayerView has stored a newer one in the meantime.
        val removedView = playerView
        // Fade image in.
        animateAlpha(
            image,
            from = if (image.visibility == View.GONE) 0f else image.alpha,
            to = 1f,
        ) {
            // Remove the player view once the fade-in has finished.
            removedView?.let {
                playerContainer.removeView(it)
                // The identity check keeps a newer view in the field when one was created during
                // the fade.
                if (playerView === it) playerView = null
            }
            image.show()
        }
    }

    override fun createPlayerView(
        image: ImageView,
        playerContainer: FrameLayout,
        single: Boolean
    ) {
        playerView = PlayerView(image.context).also {
            // Uses the image's current pixel size, which is 0 by 0 if the image has not been laid
            // out yet.
            it.layoutParams = FrameLayout.LayoutParams(image.width, image.height)
            it.resizeMode = if (single) {
                /**
                 * Fill the view, cropping the clip if needed.
                 */
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            } else {
                /**
                 * Fit the whole clip into the view.
                 */
                AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
            // Turns off the on-screen playback controls.
            it.useController = false
            playerContainer.addView(it)
        }
    }

    private fun animateAlpha(
        view: View,
        from: Float,
        to: Float,
        onEnd: () -> Unit
    ) {
        // Cancels any running fade on the view, so a new fade starts from the given value.
        view.animation?.cancel()
        val duration = 500L
        AlphaAnimation(from, to).apply {
            this.duration = duration
            view.startAnimation(this)
        }
        // onEnd is scheduled on the main looper after the same 500 ms and is not linked to the
        // animation, so it still runs when a later call cancels this animation.
        Handler(Looper.getMainLooper())
            .postDelayed(
                { onEnd() },
                duration
            )
    }
}
