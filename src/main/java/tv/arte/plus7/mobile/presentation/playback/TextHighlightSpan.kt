/*
 * Draws a span of text in white over a dark gray box that reaches beyond the text on both sides.
 */
package tv.arte.plus7.mobile.presentation.playback

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import tv.arte.plus7.mobile.R
import kotlin.math.roundToInt

internal class TextHighlightSpan(context: Context) : ReplacementSpan() {
    private val backgroundColor = ContextCompat.getColor(context, R.color.dark_gray)
    private val textColor = ContextCompat.getColor(context, R.color.white)
    /**
     * 8 dp rounded to pixels: at density 2.75, 22 + 0.5 truncates to 22 px.
     */
    private val horizontalPadding = (context.resources.displayMetrics.density * 8 + 0.5f).toInt()

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The box starts one padding left of x and ends one padding past the measured text,
        // spanning the full line height from top to bottom.
        val rect = RectF(
            x - horizontalPadding,
            top.toFloat(),
            x + paint.measureText(text, start, end) + horizontalPadding,
            bottom.toFloat()
        )
        // The shared paint is recolored for the box and then again for the text, so the text color
        // is set before drawText.
        paint.color = backgroundColor
        canvas.drawRect(rect, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
    }

    /**
     * The width reserved is the text width plus padding on both sides, rounded; font metrics are
     * left unchanged.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int = (paint.measureText(text, start, end) + (horizontalPadding * 2)).roundToInt()
}
