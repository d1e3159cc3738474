/*
 * Reports no overlapping rendering, so Android need not draw this layout through an offscreen
 * layer when its alpha is below 1.
 */
package tv.arte.plus7.leanback.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A [FrameLayout] that reports no overlapping rendering.
 */
class NonOverlappingFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    override fun hasOverlappingRendering(): Boolean = false
}
