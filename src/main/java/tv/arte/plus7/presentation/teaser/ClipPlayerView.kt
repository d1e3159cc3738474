package tv.arte.plus7.presentation.teaser

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.exoplayer.ExoPlayer

/** The clip player over a teaser's image: [TeaserImageView] drives it, [ClipPlayerViewImpl] is it. */
interface ClipPlayerView {
    fun hasPlayerView(): Boolean

    fun setPlayer(exoPlayer: ExoPlayer)

    fun removeClipView(image: ImageView, playerContainer: FrameLayout)

    fun hideImageWithAnimation(image: ImageView, stillHasFocus: () -> Boolean)

    fun removeClipViewWithAnimation(image: ImageView, playerContainer: FrameLayout)

    fun createPlayerView(image: ImageView, playerContainer: FrameLayout, single: Boolean)
}
