package app.image3

import java.nio.ByteBuffer

internal class Nv21Frame(
    override val width: Int,
    override val height: Int,
    buffer: ByteBuffer,
    rowStride: Int,
    pixelStride: Int,
    val uBuffer: ByteBuffer,
    val vBuffer: ByteBuffer,
    val rowStride2: Int,
    val pixelStride2: Int,
) : PlaneFrame(width, height, buffer, rowStride, pixelStride) {
    override fun fillData(dest: ByteArray) {
        // The luma plane fills the first width*height bytes and the chroma pairs follow it.
        super.fillData(dest)

        var bytesWritten = width * height
        // Chroma is halved in both directions: 640x480 gives 320x240 pairs, 153600 bytes after
        // 307200 luma bytes.
        val ssBufWidth = width / 2

        // Unlike the data buffer, with the alternating pixel spaces we can't dump directly.
        // We will need to construct a temporary array to read from, then to write to the destination
        // byte array.

        val rowLength = ssBufWidth * pixelStride2
        val rowPadding = rowStride2 - rowLength

        val uTmp = ByteArray(rowLength)
        val vTmp = ByteArray(rowLength)

        val ssBufHeight = height / 2
        for (y in 0 until ssBufHeight) {
            copyChunk(uBuffer, uTmp, rowLength, rowPadding)
            copyChunk(vBuffer, vTmp, rowLength, rowPadding)

            // NV21 stores each chroma pair as V then U.
            for (x in 0 until ssBufWidth) {
                // V first
                dest[bytesWritten + (x * 2)] = vTmp[x * pixelStride2]
                dest[bytesWritten + (x * 2) + 1] = uTmp[x * pixelStride2]
            }
            bytesWritten += ssBufWidth * 2
        }
    }
}
