/*
 * A frame layout that sizes the video player. Outside full screen, it forces a 16:9 box that fits
 * within the given width and height. In full screen it uses the parent's specs, except when the
 * height spec size is 0. In that case it measures the window height, or the window bounds, and
 * passes them as exact sizes. The fullScreen, landscape and isInPIP flags are read during
 * measurement.
 */
package tv.arte.plus7.presentation.views

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.appcompat.widget.q_2
import androidx.core.view.WindowInsetsCompat
import androidx.window.layout.WindowMetricsCalculator
import tv.arte.plus7.R

class PlayerAspectRatioLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    /**
     * Changing full-screen mode requests a new layout at once. The landscape and isInPIP setters
     * only take effect at the next measure pass.
     */
    var fullScreen: Boolean = false; set(value) {
        field = value
        requestLayout()
    }
    var landscape: Boolean = false
    @set:JvmName("setIsInPIP")
    var isInPIP: Boolean = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!fullScreen) {
            val oldWidth = MeasureSpec.getSize(widthMeasureSpec)
            val oldHeight = MeasureSpec.getSize(heightMeasureSpec)

            val hPadding = paddingLeft + paddingRight
            val vPadding = paddingTop + paddingBottom

            // On tablets in landscape the player gives up a quarter of the width
            val videoWidth = (if (context.resources.getBoolean(R.bool.isTablet) && landscape) {
                // Integer division runs first. For a width of 2560 this gives 25 × 25 = 625,
                // leaving 1935 before padding is subtracted.
                val percent52 = (oldWidth / 100) * 25
                oldWidth - percent52
            } else oldWidth) - hPadding
            val videoAvailableHeight = oldHeight - vPadding
            // 1.7777777777 is the 16:9 aspect ratio
            val videoHeight = if (videoAvailableHeight > 0 && videoWidth > videoAvailableHeight * 1.7777777777) {
                videoAvailableHeight
            } else (videoWidth / 1.7777777777 + .5).toInt()
            val newHeight = videoHeight + vPadding

            super.onMeasure(
                MeasureSpec.makeMeasureSpec(videoWidth + hPadding, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY)
            )
        } else {
            if (isInPIP) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            } else {
                // This reads the size of the height spec despite its name. Only a size of exactly
                // 0 triggers the window-based measurement below.
                val firstWidthMeasureSize = MeasureSpec.getSize(heightMeasureSpec)
                if (firstWidthMeasureSize == 0) {
                    // A context that is not an Activity yields -1, which moves on to the bounds
                    // lookup. On newer API levels the height comes from the window metrics; on
                    // older ones it comes from the display metrics. Both subtract the top and
                    // bottom system-bar insets.
                    val actualHeight = (context as? Activity)?.run {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val wm = windowManager.currentWindowMetrics
                            val insets = wm.windowInsets.getInsets(WindowInsets.Type.systemBars())
                            wm.bounds.height() - insets.bottom - insets.top
                        } else {
                            val decorView = window.decorView
                            val insets = WindowInsetsCompat.toWindowInsetsCompat(decorView.rootWindowInsets, decorView)
                            val y = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                            val dm = this@PlayerAspectRatioLayout.resources.displayMetrics
                            dm.heightPixels - y.bottom - y.top
                        }
                    } ?: -1
                    if (actualHeight > 0) {
                        super.onMeasure(
                            widthMeasureSpec,
                            MeasureSpec.makeMeasureSpec(actualHeight, MeasureSpec.EXACTLY)
                        )
                        return
                    } else {
                        // When q_2.r returns a value, the current window bounds are used for both
                        // dimensions. A null result gives (-1, -1), which falls through to the
                        // parent's specs.
                        val currentWindowBounds = q_2.r(context)?.let {
                            WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(it).bounds.let { wm -> Pair(wm.width(), wm.height()) }
                        } ?: Pair(-1, -1)
                        if (currentWindowBounds.first > 0 && currentWindowBounds.second > 0) {
                            super.onMeasure(
                                MeasureSpec.makeMeasureSpec(currentWindowBounds.first, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(currentWindowBounds.second, MeasureSpec.EXACTLY)
                            )
                            return
                        }
                    }
                }
                // This is reached when the height spec size is non-zero or when neither lookup
                // produced a positive size.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }
}
