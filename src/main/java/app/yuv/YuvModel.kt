/*
 * Holds a header, two byte arrays and dimensions; equals compares arrays by reference.
 */
package app.yuv

data class YuvModel(
    val header: Any?,
    val gzipY: ByteArray?,
    val gzipX: ByteArray?,
    val height: Int,
    val width: Int
)
