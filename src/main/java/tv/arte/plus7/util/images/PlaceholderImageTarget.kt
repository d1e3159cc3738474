package tv.arte.plus7.util.images

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import tv.arte.plus7.viewmodel.ImageCallback

/**
 * Shows a loaded bitmap in [view] and hands it to [callback]; a failed load shows the placeholder
 * of [errorSize] instead, and the callback is not called.
 */
class PlaceholderImageTarget(
    view: ImageView,
    private val callback: ImageCallback,
    private val errorSize: ImageLoader.ErrorImageSize,
) : BitmapImageViewTarget(view) {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        super.onResourceReady(resource, transition)
        callback(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        view.setImageResource(errorSize.imageIcon)
    }
}
