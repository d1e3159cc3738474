package tv.arte.plus7.core.ui.teaserview

import android.graphics.Bitmap

// Default load callback that ignores the loaded bitmap
object EmptyLoadCallback : (Bitmap) -> Unit {
    /**
     * Default for bindTeaser, so callers need not pass a callback.
     */
    override fun invoke(bitmap: Bitmap) = Unit
}
