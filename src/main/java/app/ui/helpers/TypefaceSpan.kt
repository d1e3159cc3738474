/*
 * Span that swaps the paint's font family while keeping its current bold or italic style.
 */
package app.ui.helpers

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) {
        apply(tp)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        apply(textPaint)
    }

    private fun apply(tp: TextPaint) {
        // Holds the paint's full style value, or 0 (normal) when the paint has no typeface.
        val oldFakeBoldEnabled = tp.typeface?.style ?: 0
        tp.typeface = Typeface.create(typeface, oldFakeBoldEnabled)
    }
}
