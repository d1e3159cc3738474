/*
 * A constraint layout that holds a teaser image, a gradient overlay and a container for clip
 * playback. The companion's bindTeaser sets up the card from a ProgramTeaser: aspect ratios,
 * gradient choice, highlight filter, image loading, and the outline and layer for offline
 * listings. The instance methods pass player requests on to the optional clipPlayerView, and each
 * does nothing while that view is null. imageUrl is handed to the image loader and updated through
 * its callback, so it records the URL last loaded.
 */
package tv.arte.plus7.core.ui.teaserview

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.ExoPlayer
import com.bumptech.glide.Glide
import app.image.loadWhenMeasured
import app.program.ProgramTeaser
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.ui.R
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.lazyFindView
import tv.arte.plus7.core.ui.extensions.visible

class TeaserImageView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    /**
     * Looks up the teaserImage id first and falls back to teaser_image_view, so layouts that use
     * either id both work.
     */
    private val image by lazy { findViewById<ImageView>(R.id.teaserImage) ?: findViewById<ImageView>(R.id.teaser_image_view) }
    private val gradient by lazyFindView<ImageView>(R.id.teaserGradientImage)
    private val teaserPlayerContainer by lazyFindView<FrameLayout>(R.id.teaserPlayerContainer)

    var imageUrl: String? = null

    /**
     * Assigned from outside this class; while it is null, setPlayer, hidePlayerView,
     * removePlayerView, showPlayerView and startPlayerView all do nothing.
     */
    var clipPlayerView: TeaserPlaybackView? = null

    fun setPlayer(exoPlayer: ExoPlayer) {
        clipPlayerView?.attachPlayer(exoPlayer)
    }

    fun clearImage() {
        Glide.with(image.context).clear(image)
    }

    fun hidePlayerView(callback: () -> Unit) {
        clipPlayerView?.loadImage(image, callback)
    }

    /**
     * Fades the image back in, and the player view is removed after the fade.
     */
    fun removePlayerView() {
        clipPlayerView?.hideThumbnail(image, teaserPlayerContainer)
    }

    /**
     * Removes the player view at once and shows the image without a fade.
     */
    fun showPlayerView() {
        clipPlayerView?.showThumbnail(image, teaserPlayerContainer)
    }

    /** Runs [callback] once the clip has taken the image's place (nothing without a clip view). */
    fun runWhenLoaded(callback: () -> Unit) = hidePlayerView(callback)

    companion object {

        /** Binds [teaser] to [teaserImageView]; the TV app's cards ([isTvApp]) bind as the phone's do. */
        @Suppress("UNUSED_PARAMETER")
        fun bindTeaser(teaserImageView: TeaserImageView, teaser: ProgramTeaser, setGradientForeground: Boolean, isTvApp: Boolean) =
            bindTeaser(teaserImageView, teaser, setGradientForeground)

        fun bindTeaser(view: TeaserImageView, teaser: ProgramTeaser, showGradient: Boolean, onLoadSuccessful: (Bitmap) -> Unit = EmptyLoadCallback) {
            // Compared with teaser.backgroundColor below, and a match selects the plain gradient
            // for a new teaser.
            val defaultColorId = 2131231738
            val imageFormat = teaser.imageFormat
            val layoutType = teaser.layoutType

            ConstraintSet().run {
                // Cloning copies the current constraints of the children, so only the dimension
                // ratios of the image and gradient change.
                clone(view)

                // EVENT teasers are always 16:9, whatever imageFormat says; for example, an EVENT
                // teaser with a SQUARE format still gets 16:9.
                if (layoutType == TeaserLayoutType.EVENT) {
                    setDimensionRatio(view.image.id, "16:9")
                    setDimensionRatio(view.gradient.id, "16:9")
                    applyTo(view)
                } else {
                    when (imageFormat) {
                        EmacModelEnums.ImageFormat.SQUARE -> {
                            setDimensionRatio(view.image.id, "1:1")
                            setDimensionRatio(view.gradient.id, "1:1")
                        }
                        EmacModelEnums.ImageFormat.LANDSCAPE -> {
                            setDimensionRatio(view.image.id, "16:9")
                            setDimensionRatio(view.gradient.id, "16:9")
                        }
                        EmacModelEnums.ImageFormat.PORTRAIT -> {
                            setDimensionRatio(view.image.id, "2:3")
                            setDimensionRatio(view.gradient.id, "2:3")
                        }
                        else -> {
                        }
                    }
                    // For any other format, the cloned ratios are applied again unchanged.
                    applyTo(view)
                }
            }

            // Only new teasers can show a gradient, and the first matching branch wins. A teaser
            // flagged as both a live concert and live gets the full gradient. A non-new teaser
            // always has the gradient hidden.
            if (teaser.isNew) {
                when {
                    teaser.isStickerFlagCurrentlyLiveConcert -> {
                        view.gradient.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.image_gradient_full))
                        view.gradient.visible()
                    }
                    teaser.isStickerFlagCurrentlyLive || teaser.isStickerFlagCurrentlyTvLive -> {
                        view.gradient.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.image_gradient_livestream))
                        view.gradient.visible()
                    }
                    showGradient || teaser.backgroundColor == defaultColorId -> {
                        view.gradient.setImageDrawable(ContextCompat.getDrawable(view.context, R.drawable.image_gradient))
                        view.gradient.visible()
                    }
                    else -> {
                        view.gradient.gone()
                    }
                }
            } else {
                view.gradient.gone()
            }
            if (teaser.isHighlighted) {
                view.image.colorFilter = TeaserUtils.colorMatrixFilter.value
            } else {
                // Clears a filter left over from an earlier binding of this view.
                view.image.clearColorFilter()
            }
            // The current imageUrl and a setter are passed, so the loader can record which URL it
            // used.
            view.image.loadWhenMeasured(teaser, view.imageUrl, onLoadSuccessful, { url: String? -> view.imageUrl = url }, false)
            // Offline listings are clipped to TeaserOutlineProvider's outline. Expired downloads
            // draw in a hardware layer with the shared grayscale paint. The layer type is set only
            // when it differs from the current one.
            if (teaser.layoutType == TeaserLayoutType.LISTING_OFFLINE) {
                view.outlineProvider = TeaserOutlineProvider(view)
                view.clipToOutline = true
                if (teaser.downloadStatus == ArteVideoDownloadStatus.DOWNLOAD_EXPIRED) {
                    if (view.layerType != View.LAYER_TYPE_HARDWARE) view.setLayerType(View.LAYER_TYPE_HARDWARE, paintHolder.value)
                } else if (view.layerType != View.LAYER_TYPE_NONE) view.setLayerType(
                    View.LAYER_TYPE_NONE,
                    null
                )
            } else {
                // Resets the layer, outline and clipping, so offline styling from an earlier
                // binding does not remain.
                if (view.layerType != View.LAYER_TYPE_NONE) view.setLayerType(View.LAYER_TYPE_NONE, null)
                view.outlineProvider = null
                view.clipToOutline = false
            }
        }

        fun startPlayerView(view: TeaserImageView) = with(view) {
            // Passes false, so the player uses fit resizing rather than zoom.
            clipPlayerView?.setThumbnail(this.image, this.teaserPlayerContainer, false)
        }

        // Created on first use and shared by every TeaserImageView, because it lives in the
        // companion.
        private val paintHolder = lazy(
            GrayscalePaintFactory()
        )
    }
}
