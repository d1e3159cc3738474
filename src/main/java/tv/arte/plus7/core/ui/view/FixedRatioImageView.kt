/*
 * An image view whose height always follows its measured width times a ratio, chosen at inflation
 * from the first styleable attribute.
 */
package tv.arte.plus7.core.ui.view

import android.content.Context
import android.util.AttributeSet

import tv.arte.plus7.core.ui.R

class FixedRatioImageView(
    context: Context,
    attrs: AttributeSet?,
) : androidx.appcompat.widget.AppCompatImageView(context, attrs) {
    private var ratio: Float = 0.5625f

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FixedRatioImageView,
            0,
            0,
        ).apply {
            try {
                val result = getString(0)
                // Any other value, or none, keeps the default ratio, so a 400 px width measures
                // 225 px high.
                if ("ratio43by120" == result) {
                    ratio = 0.35833332f
                }
            } finally {
                recycle()
            }
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val width = measuredWidth
        // The value is truncated toward zero, so a 100 px width with the alternative ratio gives
        // 35 px.
        val height = (width * ratio).toInt()

        setMeasuredDimension(width, height)
    }
}
