/*
 * Loads the teaser image through Glide as a bitmap and waits for the result. It then draws the
 * image teaser, and after it the header when the teaser has one.
 */
package app.widget.teaser

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.glance.LocalContext
import com.bumptech.glide.Glide
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.WidgetTeaser
import tv.arte.plus7.mobile.widget.showHeader
import tv.arte.plus7.mobile.widget.showImageTeaser

@Composable
fun TeaserImageContent(
    teaser: WidgetTeaser,
    sizes: WidgetStyle
) {
    val context = LocalContext.current
    val url = teaser.imageUrl
    var bitmap: Bitmap? = null
    try {
        // get() blocks the composing thread until Glide delivers the bitmap or throws.
        bitmap = Glide.with(context.applicationContext)
            .asBitmap()
            .k()
            .load(url)
            .submit()
            .get()
    } catch (e: Exception) {
        // The teaser is drawn without an image when loading fails.
    }
    // Runs in every case, and receives null when the load threw.
    showImageTeaser(bitmap, teaser, sizes)
    if (teaser.hasHeader) showHeader(sizes)
}
