package com.renbelia.mobile.android.documentscan.core.ui.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The frame a document page is held in: a rectangle inside the view, [setScanFrameMargins] away
 * from its top, bottom and sides, drawn over the dimmed rest of the view.
 */
class DocumentScanOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private var topMargin = 0f
    private var bottomMargin = 0f
    private var horizontalMargin = 0f

    private val dimPaint = Paint().apply { color = Color.argb(0x99, 0, 0, 0) }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 4f
    }

    /** The frame's rectangle in the view's coordinates. */
    val scanFrame: RectF
        get() = RectF(horizontalMargin, topMargin, width - horizontalMargin, height - bottomMargin)

    fun setScanFrameMargins(top: Float, bottom: Float, horizontal: Float) {
        topMargin = top
        bottomMargin = bottom
        horizontalMargin = horizontal
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val frame = scanFrame
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top, dimPaint)
        canvas.drawRect(0f, frame.bottom, width.toFloat(), height.toFloat(), dimPaint)
        canvas.drawRect(0f, frame.top, frame.left, frame.bottom, dimPaint)
        canvas.drawRect(frame.right, frame.top, width.toFloat(), frame.bottom, dimPaint)
        canvas.drawRect(frame, framePaint)
    }
}
