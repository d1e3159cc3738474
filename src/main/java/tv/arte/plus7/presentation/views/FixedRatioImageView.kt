/*
 * An image view whose height is always derived from its measured width. The default ratio is 9/16
 * of the width, or 43/120 when the first styleable attribute equals "ratio43by120".
 */
package tv.arte.plus7.presentation.views

import android.content.Context
import android.util.AttributeSet
import tv.arte.plus7.R

class FixedRatioImageView(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatImageView(context, attrs) {

    private var aspectRatio = 0.5625f

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.FixedRatioImageView, 0, 0).apply {
            try {
                // Any other value, or no value at all, keeps the default ratio.
                if ("ratio43by120" == getString(0)) {
                    aspectRatio = 43f / 120f
                }
            } finally {
                // The typed array is recycled even if reading it throws.
                recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = measuredWidth
        // The result is truncated, so a width of 1080 gives (1080 × 0.5625) = 607.5, which becomes
        // 607.
        val height = (width * aspectRatio).toInt()

        setMeasuredDimension(width, height)
    }
}
