// Stand-in for the RenderScript Intrinsics Replacement Toolkit (com.google.android.renderscript),
// which no registry here serves: its blur, as a box blur over the bitmap's pixels.
package com.google.android.renderscript

import android.graphics.Bitmap

object Toolkit {

    /**
     * A new bitmap, [inputBitmap] blurred with a box of [radius] pixels on each side (1..25), done
     * as a horizontal then a vertical pass; the input is left as it is.
     */
    fun blur(inputBitmap: Bitmap, radius: Int = 5): Bitmap {
        require(radius in 1..25) { "The radius should be between 1 and 25. $radius provided." }
        val width = inputBitmap.width
        val height = inputBitmap.height
        val pixels = IntArray(width * height)
        inputBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val horizontal = IntArray(pixels.size)
        boxPass(pixels, horizontal, width, height, radius, horizontalPass = true)
        boxPass(horizontal, pixels, width, height, radius, horizontalPass = false)
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        output.setPixels(pixels, 0, width, 0, 0, width, height)
        return output
    }

    /** Averages each channel over the pixels within [radius] along one direction, clamped at the edges. */
    private fun boxPass(src: IntArray, dst: IntArray, width: Int, height: Int, radius: Int, horizontalPass: Boolean) {
        val lines = if (horizontalPass) height else width
        val length = if (horizontalPass) width else height
        for (line in 0 until lines) {
            for (i in 0 until length) {
                var a = 0
                var r = 0
                var g = 0
                var b = 0
                var count = 0
                for (k in maxOf(0, i - radius)..minOf(length - 1, i + radius)) {
                    val p = if (horizontalPass) src[line * width + k] else src[k * width + line]
                    a += p ushr 24
                    r += (p shr 16) and 0xFF
                    g += (p shr 8) and 0xFF
                    b += p and 0xFF
                    count++
                }
                val index = if (horizontalPass) line * width + i else i * width + line
                dst[index] = ((a / count) shl 24) or ((r / count) shl 16) or ((g / count) shl 8) or (b / count)
            }
        }
    }
}
