package tv.arte.plus7.core.data.util.image

/**
 * The sizes the image server renders for a "__SIZE__" image url, per main image format, and the
 * width an image shared from the app should at least have.
 */
object ImageResolutions {

    /** One rendered size: [value] replaces "__SIZE__" in the url, [width] is its width in pixels. */
    data class ImageSize(val value: String, val width: Int)

    /** Each size list is ordered by ascending width. */
    enum class MainImageFormat(
        private val sizes: List<ImageSize>,
        private val defaultSize: ImageSize,
        private val targetWidth: Int,
    ) {
        LANDSCAPE(
            sizes = listOf(
                ImageSize("265x150", 265), ImageSize("300x170", 300), ImageSize("340x192", 340),
                ImageSize("374x210", 374), ImageSize("400x225", 400), ImageSize("620x350", 620),
                ImageSize("640x360", 640), ImageSize("720x406", 720), ImageSize("940x530", 940),
                ImageSize("1280x720", 1280), ImageSize("1400x788", 1400), ImageSize("1600x900", 1600),
                ImageSize("1920x1080", 1920), ImageSize("3840x2160", 3840),
            ),
            defaultSize = ImageSize("1920x1080", 1920),
            targetWidth = 1920,
        ),
        PORTRAIT(
            sizes = listOf(
                ImageSize("140x210", 140), ImageSize("233x319", 233), ImageSize("300x450", 300),
                ImageSize("500x750", 500), ImageSize("1400x2100", 1400), ImageSize("2000x3000", 2000),
            ),
            defaultSize = ImageSize("1400x2100", 1400),
            targetWidth = 1400,
        ),
        SQUARE(
            sizes = listOf(
                ImageSize("200x200", 200), ImageSize("240x240", 240), ImageSize("400x400", 400),
                ImageSize("720x720", 720), ImageSize("940x940", 940), ImageSize("1400x1400", 1400),
                ImageSize("3000x3000", 3000),
            ),
            defaultSize = ImageSize("1400x1400", 1400),
            targetWidth = 1400,
        );

        fun sizes(): List<ImageSize> = sizes

        fun defaultSize(): ImageSize = defaultSize

        fun targetWidth(): Int = targetWidth
    }
}
