package app.image

import android.graphics.Bitmap

/**
 * Bitmap callback that intentionally ignores the bitmap payload.
 */
class BitmapConsumer : (Any?) -> Unit {
    /**
     * The bitmap is not used, but the cast still throws for null or a non-Bitmap argument.
     */
    override fun invoke(bitmap: Any?) {
        bitmap as Bitmap
    }
}
