/*
 * Starts a Glide load of options.model into an ImageView as a Drawable, hands the request a
 * GifLoopListener and, through E, a new ImageViewTarget. Each call creates its own listener and
 * target, so loads share no state. When a ready resource is an n4.c_2, the listener sets its g
 * from a loop count read off the resource. The target reports a size right away when both measured
 * sides are positive, and otherwise defers to a ViewSizeListener that measures again, with the
 * fallback on, at the next pre-draw pass.
 */
package app.image2

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Size
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.SingleRequest

object ImageLoader2 {
    fun load(context: Context, imageView: ImageView, options: ImageOptions) {
        val listener = GifLoopListener()
        val request = Glide.with(imageView)
            .`as`(Drawable::class.java)
            .load(options.model)
            .A(listener)

        val placeholderResId = options.placeholderResId
        // A resource id of 0 means no placeholder, so n is only called with a nonzero id.
        if (placeholderResId != 0) {
            request.n(placeholderResId)
        }

        val transitionOptions = l4.h_2().also {
            it.a = u4.c_2(100)
        }

        val transitionRequest = request.transition(transitionOptions)
        transitionRequest.E(ImageViewTarget(imageView), null, transitionRequest, w4.e_2.a)
    }

    class GifLoopListener : s4.e_2<Drawable> {
        override fun b(e: GlideException?, target: t4.h_2<Drawable>) {
        }

        override fun g(
            resource: Drawable,
            model: Any,
            target: t4.h_2<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            if (resource is n4.c_2) {
                // Use the loop count stored in the animation itself; no iterations left means loop forever
                val loopCount = resource.a.a.a.l.l
                // Worked values: a loop count of -1 gives 1 iteration and g = 1, 0 gives 0
                // iterations and so g = -1, and 3 gives 4 iterations and g = 4.
                val iterations = when (loopCount) {
                    -1 -> 1
                    0 -> 0
                    else -> loopCount + 1
                }
                resource.g = if (iterations != 0) iterations else -1
            }
            return false
        }
    }

    class ImageViewTarget(view: ImageView) : t4.e_2(view) {
        /**
         * Both limits are -1 and non-null, so an unsized MATCH_PARENT side measures as -1 rather
         * than 0, and the Int.MIN_VALUE fallback in measure is never reached.
         */
        val maxWidth: Int? = -1
        val maxHeight: Int? = maxWidth
        val usePadding = true

        override fun d(request: SingleRequest) {
            val size = measure(useFallback = false)
            // If either side is zero or negative, a pre-draw listener is registered on a's
            // observer, and that listener then measures with the fallback on.
            if (size.width > 0 && size.height > 0) {
                request.onSizeReady(size.width, size.height)
            } else {
                val observer = a.viewTreeObserver
                observer.addOnPreDrawListener(ViewSizeListener(this, observer, request))
            }
        }

        // Size from layout params or the laid out view, minus padding; the fallback applies to unknown sizes.
        fun measure(useFallback: Boolean): Size {
            val layoutWidth = a.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT
            val viewWidth = a.width
            val horizontalPadding = if (usePadding) a.paddingLeft + a.paddingRight else 0
            // Missing layout params count as MATCH_PARENT. Example: MATCH_PARENT (-1) with 16 px
            // of padding gives -17, and a laid out width of 0 gives -16, so the MATCH_PARENT rule
            // yields -1. A fixed 300 with the same padding gives 284 at once.
            var width = layoutWidth - horizontalPadding
            if (width <= 0) {
                width = viewWidth - horizontalPadding
                if (width <= 0) {
                    width = if (layoutWidth == ViewGroup.LayoutParams.MATCH_PARENT && maxWidth != null) maxWidth else 0
                }
            }
            // A WRAP_CONTENT side that is still 0 wide becomes maxWidth, -1, only when the
            // fallback is on.
            if (width <= 0 && useFallback) width = maxWidth ?: Int.MIN_VALUE

            val layoutHeight = a.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
            val viewHeight = a.height
            val verticalPadding = if (usePadding) a.paddingTop + a.paddingBottom else 0
            var height = layoutHeight - verticalPadding
            if (height <= 0) {
                height = viewHeight - verticalPadding
                if (height <= 0) {
                    height = if (layoutHeight == ViewGroup.LayoutParams.MATCH_PARENT && maxHeight != null) maxHeight else 0
                }
            }
            if (height <= 0 && useFallback) height = maxHeight ?: Int.MIN_VALUE

            return Size(width, height)
        }
    }
}
