/*
 * Draws a horizontal linear gradient that slides across its bounds as progress changes. The shader
 * is rebuilt on each bounds change and spans twice the bounds width per color repetition. Draw
 * shifts it left by a progress-scaled offset through a freshly reset local matrix. Bounds must be
 * set before the first draw, and update then moves the gradient and requests a redraw.
 */
package com.renbelia.mobile.android.common.ui.widgets.hologramview.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable

internal open class MovableGradientDrawable(
    private val colorRepeatCount: Int,
    private val colors: IntArray
) : Drawable() {

    /**
     * Fraction of the slide range used by draw: 0 shows the gradient's start and 1 its far end.
     */
    var progress: Float = 0.5f
        private set

    lateinit var gradientShader: Shader
        protected set
    val paint = Paint()
    val rect = RectF()
    val matrix = Matrix()

    private fun updateGradient() {
        // Empty bounds would give a zero-width gradient, so the previous shader is kept.
        if (rect.isEmpty) return

        var gradientColors = arrayOf<Array<Int>>()
        for (i in 0 until colorRepeatCount) {
            val colorsCopy = Array(colors.size) { colors[it] }
            gradientColors += arrayOf(colorsCopy)
        }
        // Example: a width of 100 with two repeats gives a 400-pixel gradient, with the color list
        // repeated twice and evenly spaced.
        val width = rect.width() * colorRepeatCount * 2

        gradientShader =
        LinearGradient(0f, 0f, width, 0f,
            gradientColors.flatten().toIntArray(),
            null, Shader.TileMode.CLAMP)
        paint.shader = gradientShader
    }

    override fun draw(canvas: Canvas) {
        val width = rect.width() * colorRepeatCount * 2
        // Offset runs from 0 to the gradient width minus the visible width; with 400 and 100,
        // progress 0.5 shifts it by 150 pixels.
        val progressOffset = (width - rect.width()) * progress

        val shader = paint.shader
        matrix.reset()
        matrix.postTranslate(-progressOffset, 0f)

        shader.setLocalMatrix(matrix)
        canvas.drawRect(rect, paint)
    }

    override fun getOpacity(): Int = PixelFormat.OPAQUE

    override fun onBoundsChange(bounds: Rect?) {
        super.onBoundsChange(bounds)

        // A null bounds collapses the rect to empty, which keeps the old shader.
        val width = bounds?.width() ?: 0
        val height = bounds?.height() ?: 0

        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        updateGradient()
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    fun update(progress: Float) {
        this.progress = progress
        // The redraw recomputes the shader matrix from the new progress.
        invalidateSelf()
    }
}
