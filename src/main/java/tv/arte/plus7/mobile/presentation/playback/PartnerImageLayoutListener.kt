package tv.arte.plus7.mobile.presentation.playback

import android.view.View
import android.widget.ImageView
import app.image.ImageUrlBuilder
import app.program.ProgramTeaser
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.ui.image.ImageLoader

/**
 * Loads the partner teaser's image once [imageView] has been laid out, sized from its measured
 * width, and then stops listening.
 */
class PartnerImageLayoutListener(
    private val fragment: BasePlayerDetailsFragment,
    private val imageView: ImageView,
    private val teaser: ProgramTeaser,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
    ) {
        imageView.removeOnLayoutChangeListener(this)
        ImageLoader.loadImage(
            fragment,
            imageView,
            ImageUrlBuilder.build(EmacModelEnums.ImageFormat.LANDSCAPE, imageView.measuredWidth, teaser.imageUrl, false),
            ImageLoader.ErrorImageSize.BIG
        )
    }
}
