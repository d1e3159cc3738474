/*
 * Builds, once at construction, the set of the device's decoders for preferred MIME types, each
 * with its instance limit. It then renders that set as a delimited string. The init block reads
 * MediaCodecList(ALL_CODECS), drops encoders, and maps each supported preferred type to an
 * ArteCodecInfo. Those entries are sorted by CodecInfoOrdering before being kept.
 */
package app.codec

import android.media.MediaCodecList
import android.os.Build
import logging.AppLogger

class CodecCatalog(@Suppress("UNUSED_PARAMETER") reserved: Int) {

    val codecs: Set<ArteCodecInfo>

    constructor() : this(0)

    init {
        val mediaCodecList = MediaCodecList(MediaCodecList.ALL_CODECS)

        val decoderList = mediaCodecList.codecInfos.filter {
            !it.isEncoder
        }.flatMap { codecInfo ->
            // Entries found before a failure are kept
            val found = mutableListOf<ArteCodecInfo>()
            // A failure in one codec is logged here, and the other codecs are still processed.
            try {
                codecInfo.supportedTypes.filter {
                    it in PreferredCodecMimeType
                }.mapTo(found) {
                    val maxInstances = codecInfo.getCapabilitiesForType(it).maxSupportedInstances

                    // canonicalName exists only from API 29 (Q) onward, so older releases fall
                    // back to name.
                    val codecInfoName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        codecInfo.canonicalName
                    } else {
                        codecInfo.name
                    }

                    ArteCodecInfo(
                        name = codecInfoName,
                        mimeType = it,
                        maxInstances = maxInstances
                    )
                }
            } catch (e: Exception) {
                AppLogger.error(e, "Failed to parse codec information from device")
            }
            found
        }

        // Kotlin's toSet keeps the sorted order, and equal data-class entries merge into one.
        codecs = decoderList.sortedWith(CodecInfoOrdering()).toSet()
    }

    /**
     * Joins all decoders as `mimeType:name:maxInstances` entries,
     * separated by [delimiter].
     */
    fun toDelimitedString(delimiter: String): String {
        // An empty catalog yields an empty string.
        return codecs.joinToString(separator = delimiter) {
            "${it.mimeType}:${it.name}:${it.maxInstances}"
        }
    }
}
