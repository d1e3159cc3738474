package images

import tv.arte.plus7.core.model.emac.EmacModelEnums.ImageFormat

/**
 * Fills the "__SIZE__" token of an image URL with the image service's size that suits a width,
 * as the image helpers of the older code do.
 */
object ImageBuilder {

    /** Sizes the image service serves per format, by ascending width. */
    private val landscapeSizes = listOf(
        265 to "265x150", 300 to "300x170", 340 to "340x192", 374 to "374x210", 400 to "400x225",
        620 to "620x350", 640 to "640x360", 720 to "720x406", 940 to "940x530", 1280 to "1280x720",
        1400 to "1400x788", 1600 to "1600x900", 1920 to "1920x1080", 3840 to "3840x2160",
    )
    private val portraitSizes = listOf(
        140 to "140x210", 233 to "233x319", 300 to "300x450", 500 to "500x750", 1400 to "1400x2100",
        2000 to "2000x3000",
    )
    private val squareSizes = listOf(
        200 to "200x200", 240 to "240x240", 400 to "400x400", 720 to "720x720", 940 to "940x940",
        1400 to "1400x1400", 3000 to "3000x3000",
    )

    /**
     * The first size at least [width] wide (the next larger one with [takeNextLarger]), the largest
     * when none is; a width of 0 or less takes the format's default. A URL without the token is
     * returned as it is, and a null URL gives an empty string.
     */
    fun build(format: ImageFormat, width: Int, url: String?, takeNextLarger: Boolean): String {
        if (url == null) return ""
        if (!url.contains("__SIZE__")) return url
        val (sizes, default) = when (format) {
            ImageFormat.SQUARE -> squareSizes to "400x400"
            ImageFormat.PORTRAIT -> portraitSizes to "300x450"
            else -> landscapeSizes to "620x350"
        }
        val size = if (width <= 0) {
            default
        } else {
            val index = sizes.indexOfFirst { it.first >= width }
            when {
                index < 0 -> sizes.last().second
                takeNextLarger && index < sizes.size - 1 -> sizes[index + 1].second
                else -> sizes[index].second
            }
        }
        return url.replace("__SIZE__", size)
    }
}
