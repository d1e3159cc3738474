/*
 * Loads a teaser image once, after the view's next layout. The first layout change detaches the
 * listener, then builds the URL from the teaser's format, the view's measured width, its URL and
 * the auto-size flag. It then loads the image when needed and reports the built URL to onUrlBuilt.
 */
package app.image

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.image.ImageUrlBuilder
import app.program.ProgramTeaser
import tv.arte.plus7.core.ui.image.ImageLoader

/**
 * Deferred image loader that waits for layout before loading.
 */
class ImageLayoutListener(
    val programTeaser: ProgramTeaser,
    val imageView: ImageView,
    val previousUrl: String?,
    val onUrlBuilt: (String?) -> Unit,
    val onLoadAccepted: (Bitmap) -> Unit,
    val autoSize: Boolean
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed before anything else, so later layout passes do not start another load.
        view.removeOnLayoutChangeListener(this)
        val imageFormat = programTeaser.imageFormat
        val width = view.measuredWidth
        val imageUrl = programTeaser.imageUrl
        val rightsToken = programTeaser.rights
        val loadedUrl = previousUrl
        val builtUrl = ImageUrlBuilder.build(imageFormat, width, imageUrl, autoSize)
        // With a rights token the image is always loaded. Without one it loads only when the built
        // URL differs from previousUrl, and only that path passes onLoadAccepted.
        if (rightsToken != null) {
            ImageLoader.load(imageView, builtUrl, rightsToken, ImageLoader.ErrorImageSize.MIDDLE)
        } else if (loadedUrl != builtUrl) {
            ImageLoader.load(imageView, builtUrl, null, ImageLoader.ErrorImageSize.MIDDLE, onLoadAccepted)
        }
        // Reported in every branch, including when no load was started.
        onUrlBuilt.invoke(builtUrl)
    }
}
