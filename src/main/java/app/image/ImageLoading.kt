/*
 * Loads a teaser image into an ImageView at a URL built for the view's measured width. When there
 * is no width yet and a layout is still pending, the load is handed to a one-shot
 * ImageLayoutListener. Both paths follow the same rule: a rights token always loads, while without
 * one an unchanged URL is skipped. Both report the resulting URL through onUrlResolved.
 */
package app.image

import android.graphics.Bitmap
import android.widget.ImageView
import app.image.ImageUrlBuilder
import app.program.ProgramTeaser
import tv.arte.plus7.core.ui.image.ImageLoader

/**
 * Loads the teaser image as soon as the view has a width, otherwise after its next layout.
 */
fun ImageView.loadWhenMeasured(
    item: ProgramTeaser,
    previousUrl: String?,
    onLoadSuccessful: (Bitmap) -> Unit,
    onUrlResolved: (String?) -> Unit,
    enableAutoSize: Boolean
) {
    val width = measuredWidth
    // A positive width is used right away, even if another layout is pending.
    if (width > 0) {
        val rights = item.rights
        val imageUrl = ImageUrlBuilder.build(item.imageFormat, width, item.imageUrl, enableAutoSize)
        // Example: with no rights and previousUrl equal to the built URL, nothing loads and
        // previousUrl, which is that same URL, is reported.
        val effectivePreviousUrl = if (rights != null) {
            ImageLoader.load(this@loadWhenMeasured, imageUrl, rights, ImageLoader.ErrorImageSize.MIDDLE)
            imageUrl
        } else if (previousUrl != imageUrl) {
            ImageLoader.load(this@loadWhenMeasured, imageUrl, null, ImageLoader.ErrorImageSize.MIDDLE, onLoadSuccessful)
            imageUrl
        } else {
            previousUrl
        }
        onUrlResolved.invoke(effectivePreviousUrl)
        return
    }

    // With zero width and a layout pending or never done, the work waits for the next layout
    // change.
    if (!isLaidOut || isLayoutRequested) {
        addOnLayoutChangeListener(
            ImageLayoutListener(
                programTeaser = item,
                imageView = this@loadWhenMeasured,
                previousUrl = previousUrl,
                onUrlBuilt = onUrlResolved,
                onLoadAccepted = onLoadSuccessful,
                autoSize = enableAutoSize
            )
        )
        return
    }

    // Reached only when the view is laid out, no layout is pending and the width is still zero, so
    // the URL is built for width 0.
    val rights = item.rights
    val imageUrl = ImageUrlBuilder.build(item.imageFormat, measuredWidth, item.imageUrl, enableAutoSize)
    val effectivePreviousUrl = if (rights != null) {
        ImageLoader.load(this@loadWhenMeasured, imageUrl, rights, ImageLoader.ErrorImageSize.MIDDLE)
        imageUrl
    } else if (previousUrl != imageUrl) {
        ImageLoader.load(this@loadWhenMeasured, imageUrl, null, ImageLoader.ErrorImageSize.MIDDLE, onLoadSuccessful)
        imageUrl
    } else {
        previousUrl
    }
    onUrlResolved.invoke(effectivePreviousUrl)
}
