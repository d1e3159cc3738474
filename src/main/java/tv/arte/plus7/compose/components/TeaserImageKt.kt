/*
 * Draws a teaser picture inside a box of a given width and aspect ratio. Normally the width is
 * converted from dp to pixels and passed, with the format, source url and 4K flag, to
 * ImageUtils.buildImageUrl. Glide loads the resulting url into the box and shows the logo drawable
 * while it loads. In tool previews no load happens, and a static logo placeholder of the same size
 * is drawn instead.
 */
package tv.arte.plus7.compose.components

import tv.arte.plus7.core.model.emac.EmacModelEnums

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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import theme.AppColors
import tv.arte.plus7.R
import tv.arte.plus7.core.model.emac.EmacModelEnums.ImageFormat
import tv.arte.plus7.viewmodel.ImageUtils

/**
 * Uses the same width and aspect ratio as the real teaser, with the logo inset by 16 dp on the
 * placeholder background color.
 */
@Composable
private fun PreviewPlaceHolder(
    teaserWidth: Dp,
    aspectRatio: Float
) {
    Box(
        modifier = Modifier
            .width(teaserWidth)
            .aspectRatio(aspectRatio)
            .background(AppColors.placeholderBackground)
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_artelogo),
            contentDescription = "",
            contentScale = ContentScale.Fit
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun TeaserImage(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    imageFormat: ImageFormat,
    title: String = "",
    teaserWidth: Dp,
    aspectRatio: Float,
    is4kDisplay: Boolean = false
) {
    // The caller's modifier comes before the size, so both branches fill the same box; for
    // example, 160 dp at a ratio of 16/9 gives a box 90 dp tall.
    Box(
        modifier = modifier
            .width(teaserWidth)
            .aspectRatio(aspectRatio)
    ) {
        // True when rendered in a tool preview, where the static placeholder replaces the Glide
        // load.
        if (LocalInspectionMode.current) {
            PreviewPlaceHolder(teaserWidth, aspectRatio)
        } else {
            // Pixels depend on screen density: 100 dp at density 2.0 gives 200 px.
            val widthPx = with(LocalDensity.current) { teaserWidth.roundToPx() }
            // only recomputed when the format, source url, pixel width or 4K flag changes
            val actualImageUrl = remember(imageFormat, imageUrl, widthPx, is4kDisplay) {
                // A null imageUrl is passed on as an empty string.
                ImageUtils.buildImageUrl(
                    imageFormat,
                    widthPx,
                    imageUrl ?: "",
                    is4kDisplay
                )
            }
            // Fills the outer box, and the title serves as the accessibility description.
            GlideImage(
                model = actualImageUrl,
                contentDescription = title,
                modifier = Modifier.fillMaxSize(),
                loading = placeholder(R.drawable.ic_artelogo)
            )
        }
    }
}
