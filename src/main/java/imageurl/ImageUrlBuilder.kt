package imageurl

import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.viewmodel.ImageUtils

/**
 * Builds the URL of an image in the size that fits the given width, from the image URL the
 * content API sends (its __SIZE__ token is replaced by a resolution of the format).
 */
object ImageUrlBuilder {

    @JvmStatic
    fun build(format: EmacModelEnums.ImageFormat, width: Int, url: String, takeNextLarger: Boolean): String =
        ImageUtils.resolveImageUrl(format, width, url, takeNextLarger)
}
