package app.codec

/**
 * A decoder offered by the device for one MIME type, with its instance limit.
 */
data class ArteCodecInfo(
    val name: String,
    val mimeType: String,
    val maxInstances: Int,
)
