package app.image3

import android.graphics.ImageFormat

/**
 * An image frame whose pixels can be copied out as NV21 bytes.
 */
interface ImageFrame {
    val width: Int
    val height: Int

    fun fillData(dest: ByteArray)

    /**
     * The bytes of the frame in NV21 layout, copied into a new array.
     */
    val data: ByteArray
        get() {
            val bufferWidth = width
            val bufferHeight = height

            // NV21 uses 12 bits per pixel, so a 640x480 frame needs 640*480*12/8 = 460800 bytes.
            val bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21)
            val totalPixels = (bitsPerPixel * bufferWidth * bufferHeight) / 8
            val dest = ByteArray(totalPixels)

            fillData(dest)
            return dest
        }

    companion object
}
