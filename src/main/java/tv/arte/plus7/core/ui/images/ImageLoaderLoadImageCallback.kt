package tv.arte.plus7.core.ui.images

import android.graphics.Bitmap

/** No-op callback that ignores the loaded [Bitmap]. */
internal object ImageLoaderLoadImageCallback : (Bitmap) -> Unit {
    /**
     * Shared stateless instance for callers that must pass a callback but don't use the loaded
     * bitmap.
     */
    override fun invoke(bitmap: Bitmap) {}
}
