/*
 * Draws a blurred, darkened picture behind shorts content, or a mostly opaque theme-colored layer
 * when there is no URL. BlurredBackgroundImage loads the picture through ShortsImage, which uses
 * Glide with center crop. The picture also gets a 32dp Compose blur. Below API 31, ShortsImage
 * further asks Glide to run BlurTransformation, which blurs the decoded bitmap with Toolkit ten
 * times in a row. A translucent box is always stacked on top, and ShortsBackdrop turns a null URL
 * into the empty, no-image case.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import android.graphics.Bitmap
import android.os.Build

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.google.android.renderscript.Toolkit

import java.security.MessageDigest

import theme.AppColors

/**
 * One shared instance, reused by every ShortsImage that requests the bitmap blur.
 */
val blurTransformation = BlurTransformation()

@Composable
fun BlurredBackgroundImage(
    modifier: Modifier = Modifier,
    imageUrl: String
) {
    // Below API 31 the bitmap itself gets blurred as well
    val shouldAddBlurTransformation = remember { Build.VERSION.SDK_INT < 31 }
    // Modifier.blur has no effect before Android 12, which is why older devices need the
    // bitmap-level blur.
    Box {
        // A blank URL, including whitespace only, skips loading and leaves just the overlay.
        if (imageUrl.isNotBlank()) {
            ShortsImage(
                modifier = modifier
                    .blur(32.dp),
                imageUrl,
                shouldAddBlurTransformation = shouldAddBlurTransformation
            )
        }

        // Drawn after the image, so it sits on top. It is 40% black to dim a picture, or 90% theme
        // background when there is none.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(if (imageUrl.isNotBlank()) Color.Black.copy(alpha = 0.4f) else AppColors.background.copy(alpha = 0.9f))
        )
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ShortsImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    shouldAddBlurTransformation: Boolean = false
) {
    GlideImage(
        modifier = modifier,
        model = imageUrl,
        contentDescription = "",
        contentScale = ContentScale.Crop
    ) {
        // Without the flag the request builder is returned unchanged.
        if (shouldAddBlurTransformation) {
            it.optionalTransform(blurTransformation)!!
        } else {
            it
        }
    }
}

class BlurTransformation : BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        var bitmap = toTransform

        // Each pass blurs the previous result, so the ten passes stack into a much stronger blur
        // than a single call.
        for (i in 0 until 10) {
            bitmap = Toolkit.blur(bitmap)
        }

        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    }
}

/**
 * The backdrop of the shorts onboarding: the given short picture blurred, or the theme background
 * when there is none.
 */
@Composable
fun ShortsBackdrop(
    modifier: Modifier = Modifier,
    imageUrl: String?,
) {
    // Null maps to an empty string, which takes the no-image branch.
    BlurredBackgroundImage(modifier, imageUrl.orEmpty())
}
