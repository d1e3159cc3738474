/*
 * Teaser image layout made of an image, a gradient overlay and a container for a clip player. The
 * static updateImage sets up the view for a Teaser in a fixed order. It first sets the aspect
 * ratio of the image and the gradient from the layout type and the image format. It then chooses
 * the gradient from the sticker flags and the background, sets or clears a grayscale filter, and
 * finally starts the image load through TeaserImageLoader. The clip methods pass the image and the
 * container to the clipPlayerView that was assigned from outside, and they do nothing while it is
 * null.
 */
package tv.arte.plus7.presentation.teaser

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.ExoPlayer
import com.bumptech.glide.Glide
import tv.arte.plus7.R
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.presentation.views.bindView
import tv.arte.plus7.presentation.views.hide
import tv.arte.plus7.presentation.views.show
import tv.arte.plus7.viewmodel.Teaser
import tv.arte.plus7.viewmodel.TeaserImageLoader
import tv.arte.plus7.viewmodel.TeaserLayoutType

class TeaserImageView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Each view is looked up lazily by its id inside this layout.
     */
    private val gradientLazy = bindView<ImageView>(R.id.teaser_image_gradient)
    private val gradient by gradientLazy
    private val imageLazy = bindView<ImageView>(R.id.teaser_image)
    private val image by imageLazy
    private val playerContainerLazy = bindView<FrameLayout>(R.id.teaser_player_container)
    private val teaserPlayerContainer by playerContainerLazy

    /**
     * The loader's callback writes this field, and it is passed back on the next load, so the
     * loader knows which URL was loaded before.
     */
    var currentImageUrl: String? = null
    /**
     * Must be set by the owner before any clip method has an effect.
     */
    var clipPlayerView: ClipPlayerView? = null

    companion object {
        fun updateImage(
            teaserImageView: TeaserImageView,
            teaser: Teaser,
            lightBackground: Boolean = false,
            onLoadSuccessful: (Bitmap) -> Unit = {},
        ) {
            with(teaserImageView) {
                val imageFormat = teaser.imageFormat
                val layoutType = teaser.layoutType
                // Set dimension ratio.
                val set = ConstraintSet()
                // apply existing teaser constraints to clone
                set.clone(teaserImageView)
                // Event layouts always get 16:9, whatever imageFormat says.
                if (layoutType == TeaserLayoutType.EVENT) {
                    set.setDimensionRatio(image.id, "16:9")
                    set.setDimensionRatio(gradient.id, "16:9")
                    // apply to layout
                    set.applyTo(teaserImageView)
                } else {
                    // Any format not listed keeps the ratios that were cloned from the layout.
                    when (imageFormat) {
                        EmacModelEnums.ImageFormat.SQUARE -> {
                            set.setDimensionRatio(image.id, "1:1")
                            set.setDimensionRatio(gradient.id, "1:1")
                        }

                        EmacModelEnums.ImageFormat.LANDSCAPE -> {
                            set.setDimensionRatio(image.id, "16:9")
                            set.setDimensionRatio(gradient.id, "16:9")
                        }

                        EmacModelEnums.ImageFormat.PORTRAIT -> {
                            set.setDimensionRatio(image.id, "2:3")
                            set.setDimensionRatio(gradient.id, "2:3")
                        }

                        else -> {}
                    }
                    set.applyTo(teaserImageView)
                }

                // Gradient overlay.
                if (teaser.hasSticker) {
                    // The live-concert check comes first, so a teaser that has both the concert
                    // flag and a live flag gets the concert gradient.
                    when {
                        teaser.isStickerFlagCurrentlyLiveConcert -> {
                            showSelectedGradient(true)
                        }

                        teaser.isStickerFlagCurrentlyLive || teaser.isStickerFlagCurrentlyTvLive -> {
                            showSelectedGradient(false)
                        }

                        else -> {
                            // A sticker without a live flag shows the regular gradient only on a
                            // light background, either requested by the caller or given by the
                            // white teaser background drawable.
                            if (lightBackground || teaser.backgroundColor == R.drawable.teaser_background_white) {
                                gradient.setImageDrawable(
                                    ContextCompat.getDrawable(context, R.drawable.teaser_image_background_regular)
                                )
                                gradient.show()
                            } else {
                                gradient.hide()
                            }
                        }
                    }
                } else {
                    // Teasers without a sticker never show a gradient.
                    gradient.hide()
                }

                // Grayscale / colorize.
                if (teaser.isGrayscale) {
                    image.setColorFilter(TeaserUtils.colorFilter.value)
                } else {
                    // Clearing is needed because a filter set by an earlier update would otherwise
                    // stay on the ImageView.
                    image.clearColorFilter()
                }

                // Load image.
                TeaserImageLoader.load(
                    teaserImageView.image,
                    teaserImageView.currentImageUrl,
                    onLoadSuccessful,
                    { teaserImageView.currentImageUrl = it },
                    teaser,
                    false
                )
            }
        }

        fun addClipPlayerView(view: TeaserImageView) {
            view.apply {
                // Passes single as false.
                clipPlayerView?.createPlayerView(
                    image,
                    teaserPlayerContainer,
                    false
                )
            }
        }
    }

    /**
     * Cancels any pending Glide load for the image and clears what it shows; currentImageUrl keeps
     * its value.
     */
    fun clearImage() = Glide.with(image.context).clear(image)

    /**
     * hasFocus is checked only when the fade ends, and the image is hidden only if it returns true
     * at that point.
     */
    fun hideImage(hasFocus: () -> Boolean) {
        clipPlayerView?.hideImageWithAnimation(
            image = image,
            stillHasFocus = hasFocus
        )
    }

    fun removeClipView() {
        clipPlayerView?.removeClipView(
            image = image,
            playerContainer = teaserPlayerContainer
        )
    }

    fun removeClipViewWithAnimation() {
        // The image fades back in before the player view is removed from teaserPlayerContainer.
        clipPlayerView?.removeClipViewWithAnimation(
            image = image,
            playerContainer = teaserPlayerContainer
        )
    }

    /**
     * The concert drawable is used for live concerts, and the regular selected drawable for other
     * live teasers.
     */
    private fun showSelectedGradient(isLiveConcert: Boolean) {
        gradient.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (isLiveConcert) {
                    R.drawable.teaser_image_background_selected_concert
                } else {
                    R.drawable.teaser_image_background_selected
                }
            )
        )
        gradient.show()
    }

    fun setPlayer(exoPlayer: ExoPlayer) {
        // Has no effect until addClipPlayerView has created a player view.
        clipPlayerView?.setPlayer(exoPlayer)
    }
}
