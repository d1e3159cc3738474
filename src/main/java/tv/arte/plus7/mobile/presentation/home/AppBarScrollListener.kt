package tv.arte.plus7.mobile.presentation.home

import android.view.View
import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.roundToInt

/**
 * Fades in the background view and the app bar as the content scrolls through the first 200dp.
 * The background view reaches full opacity 1.5 times faster than the app bar.
 *
 * @property fragment the home fragment, used to access resources
 * @property startColor the color applied to [backgroundView]
 * @property endColor the color applied to [appBar]
 * @property backgroundView the view behind the app bar
 * @property appBar the app bar
 */
class AppBarScrollListener(
    private val fragment: HomeFragment,
    private val startColor: Int,
    private val endColor: Int,
    private val backgroundView: View,
    private val appBar: AppBarLayout
) : (Any?) -> Unit {
    /**
     * Example at density 2: offset is 400px. At t = 100, base alpha is round(100 / 400 * 255) = 64
     * and the faster alpha is 96.
     */
    override fun invoke(t: Any?) {
        // t must be an Int. Any other type throws ClassCastException.
        t as Int
        val resources = fragment.resources
        // Adding 0.5f rounds dp to the nearest pixel.
        val offset = (DEFAULT_SCROLL_RANGE * resources.displayMetrics.density + 0.5f).toInt()
        val position = (if (t < 0) 0 else t).let { // position should not be negative
            if (it > offset) offset else it // position should not exceed the scrolling range
        }
        val baseAlpha = (position / offset.toFloat() * MAX_ALPHA).roundToInt()
        val appBarAlpha = (baseAlpha * FADE_RATIO).let {
            // Once base alpha passes 170, the 1.5x value exceeds 255, so it is clamped here.
            if (it > MAX_ALPHA) MAX_ALPHA else it.toInt()
        }
        val newColor = ColorUtils.setAlphaComponent(startColor, appBarAlpha)
        val appBarColor = ColorUtils.setAlphaComponent(endColor, baseAlpha)
        backgroundView.setBackgroundColor(newColor)
        appBar.setBackgroundColor(appBarColor)
    }

    companion object {
        private const val MAX_ALPHA = 255
        private const val DEFAULT_SCROLL_RANGE = 200
        private const val FADE_RATIO = 1.5f
    }
}
