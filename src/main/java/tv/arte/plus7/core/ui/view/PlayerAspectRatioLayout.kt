/*
 * Sizes a video player frame. In normal mode it forces an exact height derived from the available
 * width at a fixed ratio. In full screen it tries to fill the visible window height. The
 * full-screen, picture-in-picture and landscape flags are set from outside. Only setFullScreen
 * triggers a new layout; the other two take effect on the next measure pass.
 */
package tv.arte.plus7.core.ui.view

import utils.findActivity

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

import androidx.core.view.WindowInsetsCompat
import androidx.window.layout.WindowMetricsCalculator

import tv.arte.plus7.core.ui.R

// Player Layout to handle aspect ratio correctly (16:9)
class PlayerAspectRatioLayout(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(
    context,
    attrs,
    0,
) {

    private var isFullScreen: Boolean = false
    private var isInPip: Boolean = false
    private var isLandscape: Boolean = false

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val sizingScreenWidth: Int
        val sizingScreenHeight: Int
        sizingScreenWidth = MeasureSpec.getSize(widthMeasureSpec)
        sizingScreenHeight = MeasureSpec.getSize(heightMeasureSpec)
        if (!isFullScreen) {
            var w = sizingScreenWidth
            val h = sizingScreenHeight

            val tempGuessPadding = paddingLeft + paddingRight
            // The narrower width applies only when this resource boolean and the landscape flag
            // are both true.
            val isSW600 = context.resources.getBoolean(R.bool.isSW600dp)

            if (isSW600 && isLandscape) {
                // player width should be only 75% in landscape
                w -= w / PERCENTAGE * SCREEN_WIDTH_MARGIN_PERCENTAGE
            }
            // Integer division truncates first, so a 1280 px width loses 12 * 25 = 300 px rather
            // than 320, leaving 980 px before padding is removed.
            val tempGuessWidth = w - tempGuessPadding

            val tempGuessHeight = h - (paddingTop + paddingBottom)

            val newWidth: Int
            val newHeight: Int

            // Both branches derive the height from the width alone, adding .5 to round; 1280 px of
            // content width gives 720 px plus vertical padding, and the available height is never
            // used as a cap.
            newHeight =
                if (tempGuessHeight > 0 && tempGuessWidth > device_ratio * tempGuessHeight) {
                    // wider than 16:9: the height still follows from the width
                    (1 / device_ratio *
                        (tempGuessWidth) + .5).toInt() + (paddingTop + paddingBottom)
                } else { // fallback: use the width to calculate the ratio
                    (tempGuessWidth / device_ratio + .5).toInt() + (paddingTop + paddingBottom)
                }
            // The width is the spec width, or the reduced landscape width, so the frame can be
            // narrower than its parent.
            newWidth = tempGuessWidth + (paddingLeft + paddingRight)
            super.onMeasure(

                MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY),
            )
        } else {
            // In picture-in-picture the parent's specs are used unchanged.
            if (isInPip) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }
            // Only a zero height spec triggers window measurement; any other size falls through to
            // the parent's specs at the end.
            if (MeasureSpec.getSize(heightMeasureSpec) == 0) {
                // The height is the window height minus the top and bottom system bar insets; a
                // context that is not an Activity gives -1.
                val h = (context as? Activity)?.let { activity ->
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                            val metrics = activity.windowManager.currentWindowMetrics

                            val insets =
                                metrics.windowInsets
                                    .getInsets(WindowInsets.Type.systemBars())

                            (metrics.bounds.height() - insets.bottom - insets.top)
                        }

                        else -> {
                            val decor = activity.window.decorView
                            // On older releases the insets come from the decor view's root insets,
                            // and the window height comes from the display metrics.
                            val insets = WindowInsetsCompat.toWindowInsetsCompat(decor.rootWindowInsets, decor).getInsets(519)
                            resources.displayMetrics
                                .run { heightPixels } - insets.bottom - insets.top
                        }
                    }
                } ?: -1
                if (h > 0) {
                    super.onMeasure(
                        widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY),
                    )
                    return
                } else {
                    // If the inset-based height is not positive, the full window bounds set both
                    // dimensions; a null activity leaves both at -1, and the default measure runs.
                    val windowMetrics = context.findActivity()?.let {
                        WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(it).bounds
                    }
                    val width = windowMetrics?.width() ?: -1
                    val height = windowMetrics?.height() ?: -1
                    if (width > 0 && height > 0) {
                        super.onMeasure(
                            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
                        )
                        return
                    }
                }
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setFullScreen(isFullScreen: Boolean) {
        this.isFullScreen = isFullScreen
        requestLayout()
    }

    fun setIsInPIP(isInPIP: Boolean) {
        this.isInPip = isInPIP
    }

    fun setLandscape(landscape: Boolean) {
        isLandscape = landscape
    }

    companion object {
        private const val PERCENTAGE = 100
        private const val SCREEN_WIDTH_MARGIN_PERCENTAGE = 25
        private const val device_ratio = 1.7777777777
    }
}
