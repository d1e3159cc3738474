/*
 * Swaps a teaser image for a video clip view and back, using alpha fades. addClipView creates the
 * StyledPlayerView and stores it, and setPlayer binds a player to it. removeClipViewWithAnimation
 * pauses playback, fades the image in, and then detaches and forgets the view. While no view is
 * stored, the player calls do nothing.
 */
package tv.arte.plus7.leanback.presentation.teaser

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import clip.ClipPlayerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import tv.arte.plus7.presentation.views.hide
import tv.arte.plus7.presentation.views.show

class ClipPlayerViewTv : ClipPlayerView {
    /**
     * Null when no clip view is attached.
     */
    private var playerView: StyledPlayerView? = null

    override fun setPlayer(player: Player?) {
        playerView?.setPlayer(player)
    }

    override fun hideImageWithAnimation(image: ImageView, stillHasFocus: () -> Boolean) {
        // The image is hidden only if focus remains when the fade ends. Otherwise it stays
        // visible, because AlphaAnimation does not change the view's alpha property.
        animateAlpha(image, image.alpha, 0f) {
            if (stillHasFocus()) {
                image.hide()
            }
        }
    }

    override fun removeClipViewWithAnimation(
        image: ImageView,
        playerContainer: FrameLayout,
    ) {
        playerView?.player?.playWhenReady = false
        // A GONE image starts at alpha 0, so it fades in instead of flashing at its stored alpha.
        val initialAlpha = if (image.visibility == View.GONE) 0f else image.alpha
        image.show()
        animateAlpha(image, initialAlpha, 1f) {
            playerView?.let {
                playerContainer.removeView(it)
                playerView = null
            }

            image.show()
        }
    }

    override fun addClipView(image: ImageView, playerContainer: FrameLayout) {
        val view = StyledPlayerView(image.context).apply {
            setResizeMode(3)
            // Matches the image's current size in pixels, which is 0×0 if the image has not been
            // laid out yet.
            layoutParams = FrameLayout.LayoutParams(image.width, image.height)
            setUseController(false)
        }
        playerView = view
        playerContainer.addView(view)
    }

    fun animateAlpha(imageView: View, from: Float, to: Float, onAnimationEnd: () -> Unit) {
        // Cancels any running fade so its end callback does not run against this new one.
        imageView.animation?.cancel()
        val animation = AlphaAnimation(from, to).apply {
            duration = 500
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    onAnimationEnd()
                }

                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        imageView.startAnimation(animation)
    }
}
