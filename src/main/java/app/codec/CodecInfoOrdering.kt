package app.codec

/**
 * Orders decoders by preferred MIME type, then by name, then by instance limit (most first).
 */
class CodecInfoOrdering : Comparator<ArteCodecInfo> {
    override fun compare(a: ArteCodecInfo, b: ArteCodecInfo): Int =
        compareValuesBy(
            a, b,
            { PreferredCodecMimeType.rank(it.mimeType) },
            { it.name },
            { -it.maxInstances },
        )
}
