/*
 * Turns a DirectBuffer's data into an ARGB_8888 Bitmap with the RenderScript YUV-to-RGB intrinsic.
 * The raw bytes go into a one-dimensional allocation, and the intrinsic writes a width×height RGBA
 * allocation, which is then copied into the bitmap.
 */
@file:JvmName("YuvBitmapConverter")

package app.image3

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import android.renderscript.Type
import com.renbelia.mobile.android.commons.image.DirectBuffer

fun DirectBuffer.toBitmap(context: Context): Bitmap? {
    val data = data

    val width = width
    val height = height

    val rs = RenderScript.create(context)
    val yuvToRgbConverter = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs))

    var bitmap: Bitmap? = null

    try {
        // The input allocation is sized by the byte count, not by the image dimensions.
        val yuvType =
            Type.Builder(rs, Element.U8(rs)).setX(data.size).create()

        val `in` = Allocation.createTyped(rs, yuvType, Allocation.USAGE_SCRIPT)
        val rgbaType =
            Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height).create()
        val out = Allocation.createTyped(rs, rgbaType, Allocation.USAGE_SCRIPT)

        `in`.copyFrom(data)

        yuvToRgbConverter.setInput(`in`)
        yuvToRgbConverter.forEach(out)

        // The bitmap must match the output allocation's width and height for copyTo to succeed.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        out.copyTo(bitmap)

        `in`.destroy()
        out.destroy()
        yuvType.destroy()
        rgbaType.destroy()
    } catch (ignore: OutOfMemoryError) {
        // Running out of memory yields no bitmap at all
        bitmap = null
    } finally {
        // The script and context are released on every path, including after an OutOfMemoryError.
        yuvToRgbConverter.destroy()
        rs.destroy()
    }

    return bitmap
}
