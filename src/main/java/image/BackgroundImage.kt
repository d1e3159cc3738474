/*
 * Draws a page's header image with Glide inside Compose. Full width and the 16:9 ratio are chained
 * after the caller's modifier.
 */
package image

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

/**
 * A full-width 16:9 header image loaded from imageUrl; a null url leaves the area empty.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun BackgroundImage(imageUrl: String?, modifier: Modifier = Modifier) {
    // Crop fills the 16:9 box and cuts off the edges of images with another ratio; a null
    // description marks the image as decorative.
    GlideImage(
        model = imageUrl,
        contentDescription = null,
        modifier = modifier.fillMaxWidth().aspectRatio(16f / 9f),
        contentScale = ContentScale.Crop,
    )
}
