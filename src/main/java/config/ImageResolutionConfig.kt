package config

/**
 * Image size settings: either flag makes image URLs take the smallest resolution of their format
 * whatever the screen width.
 */
object ImageResolutionConfig {
    @JvmField
    var preferSmallestImages: Boolean = false

    @JvmField
    var forceSmallestImages: Boolean = false
}
