/*
 * Computes the width left for a review image and decodes a stored image file into a Bitmap on the
 * supplied I/O coroutine context, cropping to a region when one is given.
 */
package com.renbelia.mobile.android.documentcapture.id.scan

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.graphics.RectF

import com.renbelia.mobile.android.documentcapture.R

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.withContext

class DocumentImageLoader(
    private val context: Context,
    private val ioContext: CoroutineContext,
) {
    fun availableWidth(widthPixels: Int): Int {
        val horizontalMargin = context.resources.getDimension(R.dimen.yds_review_horizontal_margin).toInt()
        val border = context.resources.getDimension(R.dimen.yds_image_review_border).toInt()
        // The margin and border apply on both sides, so a width of 1080 with margin 48 and border
        // 4 gives 1080 - 104 = 976; each dimension is truncated to Int before summing.
        return widthPixels - (horizontalMargin + border) * 2
    }

    // Decodes the whole image when there is no crop region or the cropped decode gives nothing
    suspend fun loadImage(imagePath: String, cropRegion: RectF? = null): Bitmap {
        if (cropRegion != null) {
            val bitmap = withContext(ioContext) {
                val outputSize = Rect()
                // Rounds each edge of the float region to the nearest whole pixel.
                cropRegion.round(outputSize)
                val decoder = BitmapRegionDecoder.newInstance(imagePath, false)
                try {
                    decoder.decodeRegion(outputSize, BitmapFactory.Options())
                } finally {
                    // Placed in finally so the decoder is released even when decodeRegion throws.
                    decoder.recycle()
                }
            }
            if (bitmap != null) {
                return bitmap
            }
        }

        return withContext(ioContext) {
            BitmapFactory.decodeFile(imagePath)
        }
    }
}
