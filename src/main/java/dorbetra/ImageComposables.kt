/*
 * Draws fixed-width images for Compose screens, where the height comes from the aspect ratio. In
 * inspection mode, such as previews, LoadImage draws the logo placeholder instead of loading
 * anything. Otherwise it converts the width to pixels, builds a sized image URL from the format,
 * width and quality, and hands it to Glide. If loading fails, Glide shows a placeholder drawable.
 */
package dorbetra

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

import app.image.ImageUrlBuilder
import tv.arte.plus7.R
import app.theme.Colors
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.ui.compose.theme.styling.ImageQuality

/**
 * A box of the given width and ratio, filled with palette14, with the logo centred inside a 16 dp
 * inset.
 */
@Composable
fun drawPlaceholder(widthDp: Float, ratio: Float) {
    Box(
        modifier = Modifier
            .width(widthDp.dp)
            .aspectRatio(ratio)
            .background(Colors.palette14)
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_logo_vox_le),
            contentDescription = ""
        )
    }
}

/**
 * The image at [url] in [widthDp] x ([widthDp] / [ratio]). [quality] defaults to the standard size:
 * the phone's teaser theme carries no image quality.
 */
@Composable
@OptIn(ExperimentalGlideComposeApi::class)
fun LoadImage(modifier: Modifier = Modifier,url: String?,imageFormat: EmacModelEnums.ImageFormat,widthDp: Float,ratio: Float,quality: ImageQuality = ImageQuality.SD) {
    Box (
        modifier = modifier
            .width(widthDp.dp)
            .aspectRatio(ratio)
    ) {
        if (LocalInspectionMode.current) {
            drawPlaceholder(widthDp, ratio)
        } else {
            // Example: 160 dp at a density of 2.0 rounds to 320 px, so the URL asks for an image
            // as wide as it is drawn.
            val widthPx = with(LocalDensity.current) { widthDp.dp.roundToPx() }
            // the URL is only rebuilt when the url, the format, the pixel width or the quality change
            val resolvedUrl = remember(url, imageFormat, widthPx, quality) {
                ImageUrlBuilder.build(
                    imageFormat,
                    widthPx,
                    url?: "",
                    quality == ImageQuality.HQ
                )
            }
            // Fills the outer box, so it takes the size set by the width and aspect ratio.
            GlideImage(
                model = resolvedUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                failure = placeholder(R.drawable.placeholder)
            )
        }
    }

}
