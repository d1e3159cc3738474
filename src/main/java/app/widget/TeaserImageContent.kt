/*
 * Draws a teaser's picture at the upcoming-teaser size inside the caller's column, with a progress
 * bar of the same width below it. The image is fetched through Glide and the call blocks during
 * composition. The bitmap is copied and the request is then released. If anything throws, the
 * bundled logo drawable is shown at the same fixed size, so the layout keeps its shape either way.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.ContentScale
import androidx.glance.layout.height
import androidx.glance.layout.width
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import tv.arte.plus7.R
import tv.arte.plus7.mobile.widget.TeaserWidget
import tv.arte.plus7.mobile.widget.WidgetStyle
import tv.arte.plus7.mobile.widget.showProgress

@Composable
fun ColumnScope.TeaserImageContent(
    teaser: TeaserWidget,
    widgetStyle: WidgetStyle
) {
    val context = LocalContext.current
    val url = teaser.imageUrl
    // Blocking load; on any failure the placeholder drawable is shown instead
    var target: FutureTarget<Bitmap>? = null
    val bitmap = try {
        target = Glide.with(context.applicationContext).asBitmap().k().load(url).submit()
        // The copy keeps the same config but is immutable and separate from the bitmap Glide gave
        // back, so it stays usable after the finally block clears the request.
        target.get().let { it.copy(it.config, false) }
    } catch (e: Exception) {
        null
    } finally {
        target?.let { Glide.with(context.applicationContext).clear(it) }
    }
    val imageProvider = bitmap?.let { ImageProvider(it) } ?: ImageProvider(R.drawable.ic_widget_arte_logo)
    Image(
        provider = imageProvider,
        contentDescription = "",
        modifier = GlanceModifier
            .width(widgetStyle.upcomingTeaserWidth.dp)
            .height(widgetStyle.upcomingTeaserHeight.dp),
        contentScale = ContentScale.Crop
    )
    showProgress(
        widgetStyle.progressBarHeight,
        widgetStyle.upcomingTeaserWidth,
        teaser
    )
}
