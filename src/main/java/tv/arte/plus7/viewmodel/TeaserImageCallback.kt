package tv.arte.plus7.viewmodel

import android.graphics.Bitmap

// No-op callback for a loaded teaser image
internal object TeaserImageCallback: (Bitmap) -> Unit {
    /**
     * Ignores the bitmap; one shared instance serves callers that need no result.
     */
    override fun invoke(bitmap: Bitmap) {}
}
