/*
 * Copies one image plane out of a ByteBuffer into a tightly packed byte array, dropping row
 * padding and, when pixels are interleaved, the bytes between them. It reads from the buffer's
 * current position and advances it to the limit.
 */
package app.image3

import java.nio.Buffer
import java.nio.ByteBuffer
import kotlin.math.min

open class PlaneFrame(
    override val width: Int,
    override val height: Int,
    val buffer: ByteBuffer,
    val rowStride: Int,
    val pixelStride: Int,
) : ImageFrame {
    override fun fillData(dest: ByteArray) {
        val srcBuffer = buffer
        val srcRowStride = rowStride
        var bytesWritten = 0

        if (pixelStride == 1) {
            val srcRowPadding = srcRowStride - width
            // With no padding, all remaining bytes are copied in one bulk read, so dest must hold
            // at least that many.
            if (srcRowPadding == 0) {
                srcBuffer[dest, 0, srcBuffer.remaining()]
            } else {
                // Example: width 640 and rowStride 704 copy 640 bytes and skip 64 per row.
                while (srcBuffer.hasRemaining()) {
                    bytesWritten += copyChunk(srcBuffer, dest, width, srcRowPadding, bytesWritten)
                }
            }
        } else {
            // Example: width 4 and pixelStride 2 read 8 bytes per row and keep bytes 0, 2, 4 and
            // 6.
            val srcRowWidth = width * pixelStride
            val srcRowPadding = srcRowStride - srcRowWidth
            val intermediateRow = ByteArray(srcRowWidth)
            var bytesWritten = 0

            while (srcBuffer.hasRemaining()) {
                copyChunk(srcBuffer, intermediateRow, srcRowWidth, srcRowPadding)

                for (offset in 0 until width) {
                    val orderedByteIndex = pixelStride * offset

                    dest[bytesWritten + offset] = intermediateRow[orderedByteIndex]
                }
                bytesWritten += width
            }
        }
    }

    companion object {
        fun copyChunk(
            src: ByteBuffer,
            dest: ByteArray,
            width: Int,
            padding: Int,
            destOffset: Int = 0,
        ): Int {
            // A short final row is clamped to what is left. The return value is the count actually
            // copied, which callers add to their write offset.
            val remaining = min(width, src.remaining())
            src[dest, destOffset, remaining]

            // Skip the row padding without moving past the end of the buffer
            (src as Buffer).position(min(src.position() + padding, src.limit()))

            return remaining
        }
    }
}
