package app.image

import tv.arte.plus7.core.model.emac.EmacModelEnums.ImageFormat

/**
 * Builds the URL of an image of the content API in the size a view needs: the API's image URLs
 * hold a __SIZE__ token that is replaced by "<width>x<height>" for the image's format.
 */
object ImageUrlBuilder {

    private const val DEFAULT_WIDTH = 400

    /**
     * [autoSize] asks for the next larger size (half as wide again), so a view that grows keeps a
     * sharp image. A URL without the token is returned as is.
     */
    fun build(format: ImageFormat, width: Int, url: String, autoSize: Boolean): String {
        if (!url.contains("__SIZE__")) return url
        val baseWidth = if (width > 0) width else DEFAULT_WIDTH
        val imageWidth = if (autoSize) baseWidth * 3 / 2 else baseWidth
        val imageHeight = when (format) {
            ImageFormat.SQUARE -> imageWidth
            ImageFormat.PORTRAIT, ImageFormat.PORTRAIT_SHORTS -> imageWidth * 3 / 2
            else -> imageWidth * 9 / 16
        }
        return url.replace("__SIZE__", "${imageWidth}x$imageHeight")
    }
}
