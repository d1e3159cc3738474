/*
 * Shows clip playback over a teaser image by placing a PlayerView in a container and fading the
 * image around it. setThumbnail creates and adds the player view, and attachPlayer plugs an
 * ExoPlayer into it. loadImage fades the image out before its callback runs. hideThumbnail fades
 * the image in and leaves removal to PlayerViewRemover, while showThumbnail removes the player
 * view at once.
 */
package tv.arte.plus7.core.ui.teaserview

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.di.UiAction
import tv.arte.plus7.core.ui.extensions.visible

class ClipPlayerViewImpl : TeaserPlaybackView {

    @JvmField
    var playerView: PlayerView? = null

    override fun hasPlayer(): Boolean = playerView != null

    override fun attachPlayer(player: ExoPlayer) {
        playerView?.player = player
    }

    override fun setThumbnail(image: ImageView, playerContainer: FrameLayout, isFillCenter: Boolean) {
        PlayerView(image.context, null).apply {
            // The size is taken from the image's width and height at call time.
            layoutParams = FrameLayout.LayoutParams(image.width, image.height)
            resizeMode = if (isFillCenter) AspectRatioFrameLayout.RESIZE_MODE_ZOOM else AspectRatioFrameLayout.RESIZE_MODE_FIT
            // Controls are off, so the clip plays as a silent-looking preview surface without
            // playback UI.
            useController = false
            playerView = this
            playerContainer.addView(playerView)
        }
    }

    override fun showThumbnail(image: ImageView, playerContainer: FrameLayout) {
        // Playback is stopped before the view is detached.
        playerView?.player?.playWhenReady = false
        playerView?.let {
            playerContainer.removeView(it)
            playerView = null
        }
        image.visible()
    }

    override fun hideThumbnail(image: ImageView, playerContainer: FrameLayout) {
        playerView?.player?.playWhenReady = false
        // A GONE image fades from 0 and any other image from its current alpha, up to 1.
        // PlayerViewRemover runs once the 500 ms fade has passed.
        animateAlpha(image, if (image.visibility == View.GONE) 0.0F else image.alpha, 1.0F, PlayerViewRemover(this, playerContainer, image))
    }

    override fun loadImage(image: ImageView, callback: () -> Unit) {
        // A fade-out is skipped for an image that is not visible, and the callback is then run
        // at once.
        if (image.visibility != View.VISIBLE) {
            callback()
            return
        }
        animateAlpha(image, image.alpha, 0.0F, UiAction(image, callback))
    }

    companion object {
        /**
         * Any running animation on the image is cancelled first. The action is posted to the main
         * looper after the same 500 ms as the fade, so it runs on time and on the main thread even
         * if a later call cancels the animation.
         */
        private fun animateAlpha(image: ImageView, from: Float, to: Float, action: () -> Any?) {
            image.animation?.cancel()
            image.startAnimation(
                AlphaAnimation(from, to).apply {
                    duration = 500
                }
            )
            Handler(Looper.getMainLooper()).postDelayed({ action() }, 500)
        }
    }
}
