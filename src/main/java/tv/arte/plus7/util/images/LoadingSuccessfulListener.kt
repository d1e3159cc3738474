package tv.arte.plus7.util.images

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Hands a loaded bitmap to [onLoadingSuccessful]. Returns false from both callbacks, so Glide still
 * sets the resource on (or the error drawable into) the target.
 */
class LoadingSuccessfulListener(private val onLoadingSuccessful: (Bitmap) -> Unit) : RequestListener<Bitmap> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean = false

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onLoadingSuccessful(resource)
        return false
    }
}
