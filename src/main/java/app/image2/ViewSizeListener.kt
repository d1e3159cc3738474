package app.image2

import android.view.ViewTreeObserver
import com.bumptech.glide.request.SingleRequest

// Waits for the first pre-draw pass and reports the measured size to the request once.
class ViewSizeListener(
    val target: ImageLoader2.ImageViewTarget,
    val observer: ViewTreeObserver,
    val cb: SingleRequest
) : ViewTreeObserver.OnPreDrawListener {
    var done = false

    override fun onPreDraw(): Boolean {
        val size = target.measure(useFallback = true)
        // A dead observer throws on removal, so removal goes through the view's current observer
        // instead.
        if (observer.isAlive) observer.removeOnPreDrawListener(this)
        else target.a.viewTreeObserver.removeOnPreDrawListener(this)
        // Guards against a second report if another pre-draw arrives first.
        if (!done) {
            done = true
            cb.onSizeReady(size.width, size.height)
        }
        return true
    }
}
