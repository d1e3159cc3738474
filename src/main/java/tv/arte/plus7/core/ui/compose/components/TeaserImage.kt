package tv.arte.plus7.core.ui.compose.components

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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import theme.AppColors
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.ui.R
import app.image.ImageUrlBuilder

@Composable
private fun PreviewPlaceHolder(teaserWidth: Float, aspectRatio: Float) {
    Box(
        modifier = Modifier
            .width(teaserWidth.dp)
            .aspectRatio(aspectRatio)
            .background(AppColors.placeholderBackground, RectangleShape)
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.ico_notlive_placeholder),
            contentDescription = "",
        )
    }
}

/**
 * Renders an image with the given [imageUrl] using Glide as image loading library.
 *
 * @param modifier The modifier to be applied to the image.
 * @param imageUrl The url of the image to be loaded.
 * @param teaserWidth The width to which the image will be resized to.
 * @param aspectRatio The aspect ratio of the image.
 * @param is4kDisplay Indicates if the 4k ratio needs to be considered when building the image URL.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun TeaserImage(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    imageFormat: EmacModelEnums.ImageFormat,
    teaserWidth: Float,
    aspectRatio: Float,
    is4kDisplay: Boolean = false,
) {
    // The size is fixed before loading. For example, width 160 with aspect ratio 16/9 gives a
    // height of 90.
    Box(
        modifier = modifier
            .width(teaserWidth.dp)
            .aspectRatio(aspectRatio),
        contentAlignment = Alignment.TopStart
    ) {
        // Previews never load from the network and draw a static placeholder of the same size
        // instead.
        if (LocalInspectionMode.current) {
            PreviewPlaceHolder(teaserWidth, aspectRatio)
        } else {
            // The image URL is sized in physical pixels. For example, 200 dp at density 2.0 gives
            // 400 px.
            val width = LocalDensity.current.run { teaserWidth.dp.roundToPx() }
            // The URL is rebuilt when imageUrl, imageFormat, width or is4kDisplay changes.
            // Otherwise the remembered value is reused.
            val model: String? = remember(imageUrl, imageFormat, width, is4kDisplay) {
                // A null imageUrl is passed on as an empty string.
                ImageUrlBuilder.build(imageFormat, width, imageUrl ?: "", is4kDisplay)
            }

            // Only a failed load shows the placeholder drawable. No image is shown while loading.
            GlideImage(
                model = model,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                failure = placeholder(R.drawable.placeholder)
            )
        }
    }
}
