package tv.arte.plus7.core.ui.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.longpress.ChapterInfo
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import tv.arte.plus7.core.ui.R
import tv.arte.plus7.core.ui.images.ImageLoaderLoadImageCallback

/**
 * Loads teaser and poster images into image views with Glide. A failed load shows the empty
 * placeholder of the given size.
 */
object ImageLoader {

    enum class ErrorImageSize(val imageIcon: Int) {
        SMALL(R.drawable.bg_empty_placeholder_small_size),
        MIDDLE(R.drawable.bg_empty_placeholder_middle_size),
        BIG(R.drawable.bg_empty_placeholder_big_size)
    }

    /**
     * Loads imageUrl into view. For a teaser with rights (a chapter of a program) any pending load
     * on the view is cancelled first and the image always loads anew, without the success callback;
     * otherwise the bitmap cross-fades in and is handed to onLoadSuccessful.
     */
    fun load(
        view: ImageView,
        imageUrl: String?,
        rights: ChapterInfo?,
        errorSize: ErrorImageSize,
        onLoadSuccessful: (Bitmap) -> Unit = ImageLoaderLoadImageCallback,
    ) {
        val requestManager = Glide.with(view)
        if (rights != null) {
            requestManager.clear(view)
            load(requestManager, view, imageUrl, errorSize, false, null)
        } else {
            load(requestManager, view, imageUrl, errorSize, false, LoadingSuccessfulListener(onLoadSuccessful))
        }
    }

    /**
     * The request follows the fragment's lifecycle.
     */
    fun loadImage(fragment: Fragment, view: ImageView, imageUrl: String?, errorSize: ErrorImageSize) {
        load(Glide.with(fragment), view, imageUrl, errorSize, false, null)
    }

    /**
     * Does nothing when view is null. With placeholderOnly the image is still requested but shown
     * without the cross-fade.
     */
    fun loadImage(
        context: Context,
        view: ImageView?,
        imageUrl: String?,
        placeholderOnly: Boolean,
        requestListener: RequestListener<Bitmap>?,
    ) {
        view ?: return
        load(Glide.with(context), view, imageUrl, ErrorImageSize.BIG, placeholderOnly, requestListener)
    }

    private fun load(
        requestManager: RequestManager,
        view: ImageView,
        imagePath: String?,
        errorSize: ErrorImageSize,
        placeholderOnly: Boolean,
        requestListener: RequestListener<Bitmap>?,
    ) {
        // This drawable is shown if loading fails, sized by errorSize.
        val options = RequestOptions().error(errorSize.imageIcon).dontTransform()
        val request = requestManager.asBitmap().load(imagePath).apply(options)
        if (placeholderOnly) {
            request.listener(requestListener).into(view)
        } else {
            // Cross-fades over 300 ms when the bitmap arrives, then reports it through
            // requestListener.
            request.transition(BitmapTransitionOptions.withCrossFade(300))
                .listener(requestListener)
                .into(view)
        }
    }

    /**
     * Hands the loaded bitmap to onLoadingSuccessful and lets Glide set it on the view as well.
     */
    private class LoadingSuccessfulListener(
        private val onLoadingSuccessful: (Bitmap) -> Unit,
    ) : RequestListener<Bitmap> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean = false

        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            onLoadingSuccessful(resource)
            return false
        }
    }
}
