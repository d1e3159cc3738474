/*
 * Loads a remote image as a bitmap into an ImageView through Glide and shows an error drawable
 * sized by ErrorImageSize when loading fails. The short loadImage overload wraps the success
 * callback in a LoadingSuccessfulListener. It takes a RequestManager from the view and delegates
 * to the full overload with loadPlaceholderOnly false. The full overload builds one bitmap request
 * and takes one of three paths. It can load a cache-only thumbnail into a BitmapImageViewTarget,
 * hand the image to a PlaceholderImageTarget when a placeholder callback is given, or load the
 * cached thumbnail with a 300 ms cross-fade and the request listener straight into the view.
 */
package tv.arte.plus7.util.images

import android.graphics.Bitmap
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget

import timber.log.Timber

import tv.arte.plus7.R
import tv.arte.plus7.viewmodel.ImageCallback

object ImageLoader {

    /**
     * imageIcon is the drawable resource that Glide's error option shows when the load fails.
     */
    enum class ErrorImageSize(val imageIcon: Int) {
        SMALL(R.drawable.bg_empty_placeholder_small_size),
        MIDDLE(R.drawable.bg_empty_placeholder_middle_size),
        BIG(R.drawable.bg_empty_placeholder_big_size)
    }

    /**
     * The URL is logged and the listener is built even when view is null, but nothing is loaded in
     * that case. The success callback only reaches Glide on the cross-fade path, because
     * placeholderImage takes precedence in the full overload.
     */
    fun loadImage(
        view: ImageView?,
        imageUrl: String?,
        errorSize: ErrorImageSize = ErrorImageSize.BIG,
        placeholderImage: ImageCallback? = null,
        onLoadingSuccessful: (Bitmap) -> Unit = {},
    ) {
        val loadingSuccessfulListener = LoadingSuccessfulListener(onLoadingSuccessful)
        Timber.d("Load image with glide: %s", imageUrl)

        view?.let {
            loadImage(Glide.with(it), view, imageUrl, errorSize, false, loadingSuccessfulListener, placeholderImage)
        }
    }

    /**
     * The path is chosen in order: loadPlaceholderOnly first, then a non-null placeholderImage,
     * then the plain cross-fade load. Passing true for loadPlaceholderOnly therefore ignores both
     * placeholderImage and requestListener.
     */
    fun loadImage(
        glideRequestManager: RequestManager,
        view: ImageView?,
        imagePath: String?,
        errorSize: ErrorImageSize,
        loadPlaceholderOnly: Boolean,
        requestListener: RequestListener<Bitmap>?,
        placeholderImage: ImageCallback? = null,
    ) {
        val loadImageRequest = glideRequestManager
            .asBitmap()
            .load(imagePath)
        val errorRequestBuilder = RequestOptions().error(errorSize.imageIcon)

        val squareErrorImagePlaceHolder =
            errorRequestBuilder
                .centerCrop()
                .dontTransform()

        when {
            loadPlaceholderOnly -> {

                val placeHolderRequestBuilder =
                    loadImageRequest
                        .thumbnail(loadImageRequest.clone().onlyRetrieveFromCache(true))
                        .apply(squareErrorImagePlaceHolder)

                // view must be non-null on this path, because the !! throws a NullPointerException
                // for a null view.
                placeHolderRequestBuilder.into(BitmapImageViewTarget(view!!))
            }

            placeholderImage != null -> {
                view?.apply {

                    // Cancel any pending load on this view before starting the new one
                    glideRequestManager.clear(this)

                    val placeHolderRequestBuilder =
                        loadImageRequest
                            .apply(squareErrorImagePlaceHolder)

                    // The target receives the view, the placeholder callback and errorSize;
                    // requestListener is not attached on this path.
                    val myListener = PlaceholderImageTarget(this, placeholderImage, errorSize)

                    placeHolderRequestBuilder.into(myListener)
                }
            }

            else ->
                view?.let {
                    val placeHolderRequestBuilder =
                        loadImageRequest
                            .thumbnail(loadImageRequest.clone().onlyRetrieveFromCache(true))
                            .apply(squareErrorImagePlaceHolder)

                    // requestListener may be null here, in which case only the cross-fade and the
                    // error option apply.
                    placeHolderRequestBuilder
                        .transition(BitmapTransitionOptions.withCrossFade(300))
                        .listener(requestListener)
                        .into(it)
                }
        }
    }

}
