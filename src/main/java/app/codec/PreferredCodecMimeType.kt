package app.codec

import android.media.MediaFormat

/**
 * The video formats whose decoders CodecCatalog lists, in order of preference.
 */
enum class PreferredCodecMimeType(val mimeType: String) {
    AV1(MediaFormat.MIMETYPE_VIDEO_AV1),
    HEVC(MediaFormat.MIMETYPE_VIDEO_HEVC),
    VP9(MediaFormat.MIMETYPE_VIDEO_VP9),
    AVC(MediaFormat.MIMETYPE_VIDEO_AVC);

    companion object {
        /** True for a MIME type of one of the entries (any case, as codecs report it). */
        operator fun contains(mimeType: String): Boolean =
            entries.any { it.mimeType.equals(mimeType, ignoreCase = true) }

        /** Position of [mimeType] in the preference order; unknown types sort last. */
        fun rank(mimeType: String): Int =
            entries.indexOfFirst { it.mimeType.equals(mimeType, ignoreCase = true) }.let { if (it < 0) entries.size else it }
    }
}
