/*
 * Chooses a sized image URL from a template containing __SIZE__ and passes it to ImageLoader.
 * displayImage resolves the URL through resolveImageUrl and returns the URL the view now shows, so
 * a caller can pass it back as currentImageUri on the next call to avoid reloading.
 * resolveImageUrl maps the ImageFormat to a MainImageFormat. It searches that format's ascending
 * resolution list for the first width at least as large as the window width and substitutes the
 * matching size string. Config flags in ImageResolutionConfig can force the smallest size instead.
 */
package tv.arte.plus7.viewmodel

import android.graphics.Bitmap
import android.widget.ImageView

import config.ImageResolutionConfig
import tv.arte.plus7.core.model.emac.EmacModelEnums.ImageFormat
import tv.arte.plus7.util.images.ImageLoader

object ImageUtils {

    /**
     * With a placeholder callback the image is always reloaded and onLoadSuccessful is not passed
     * on. Without one the load is skipped when the resolved URL equals currentImageUri, and
     * currentImageUri is returned unchanged.
     */
    fun displayImage(
        imageView: ImageView,
        imageFormat: ImageFormat,
        width: Int,
        imageUrl: String,
        currentImageUri: String?,
        placeholderImage: ImageCallback? = null,
        takeNextLarger: Boolean = false,
        onLoadSuccessful: (Bitmap) -> Unit = {}
    ): String? {
        val resolvedImageUrl =
            resolveImageUrl(imageFormat, width, imageUrl, takeNextLarger)

        if (placeholderImage != null) {
            ImageLoader.loadImage(imageView, resolvedImageUrl, errorSize = ImageLoader.ErrorImageSize.BIG, placeholderImage = placeholderImage)
        } else if (currentImageUri != resolvedImageUrl) {
            ImageLoader.loadImage(imageView, resolvedImageUrl, errorSize = ImageLoader.ErrorImageSize.BIG, onLoadingSuccessful = onLoadSuccessful)
        } else {
            return currentImageUri
        }
        return resolvedImageUrl
    }

    /**
     * Each resolutions list is sorted by ascending width, which the indexOfFirst search in
     * resolveImageUrl relies on. defaultResolution is used only when the requested width is not
     * positive.
     */
    enum class MainImageFormat(
        private val aspectRation: Long,
        val resolutions: List<ImageResolution>,
        val defaultResolution: ImageResolution,
    ) {
        LANDSCAPE(
            aspectRation = 1,
            resolutions =
                listOf(
                    ImageResolution("265x150", 265),
                    ImageResolution("300x170", 300),
                    ImageResolution("340x192", 340),
                    ImageResolution("374x210", 374),
                    ImageResolution("400x225", 400),
                    ImageResolution("620x350", 620),
                    ImageResolution("640x360", 640),
                    ImageResolution("720x406", 720),
                    ImageResolution("940x530", 940),
                    ImageResolution("1280x720", 1280),
                    ImageResolution("1400x788", 1400),
                    ImageResolution("1600x900", 1600),
                    ImageResolution("1920x1080", 1920),
                    ImageResolution("3840x2160", 3840),
                ),
            defaultResolution = ImageResolution("620x350", 620)
        ),
        PORTRAIT(
            aspectRation = 0,
            resolutions =
                listOf(
                    ImageResolution("140x210", 140),
                    ImageResolution("233x319", 233),
                    ImageResolution("300x450", 300),
                    ImageResolution("500x750", 500),
                    ImageResolution("1400x2100", 1400),
                    ImageResolution("2000x3000", 2000),
                ),
            defaultResolution = ImageResolution("300x450", 300)
        ),
        SQUARE(
            aspectRation = 1,
            resolutions =
                listOf(
                    ImageResolution("200x200", 200),
                    ImageResolution("240x240", 240),
                    ImageResolution("400x400", 400),
                    ImageResolution("720x720", 720),
                    ImageResolution("940x940", 940),
                    ImageResolution("1400x1400", 1400),
                    ImageResolution("3000x3000", 3000),
                ),
            defaultResolution = ImageResolution("400x400", 400)
        );
    }

    /**
     * The url of the image in the given format at the resolution that fits [width] pixels; a 4K
     * display takes the next larger resolution.
     */
    fun buildImageUrl(format: ImageFormat, width: Int, url: String, is4kDisplay: Boolean): String =
        resolveImageUrl(format, width, url, is4kDisplay)

    /**
     * Example for a LANDSCAPE URL and windowWidth 500: the first width of at least 500 is 620 at
     * index 5, so "620x350" is substituted. With takeNextLarger it is "640x360" from index 6. A
     * width of 4000 matches nothing and falls back to the last entry, "3840x2160". A width of 0
     * uses the default, "620x350".
     */
    fun resolveImageUrl(
        format: ImageFormat,
        windowWidth: Int,
        url: String,
        takeNextLarger: Boolean
    ): String {
        // A URL without the placeholder is returned as is, so no format or width logic applies to
        // it.
        if (!url.contains("__SIZE__")) return url

        val mainImageFormat =
            when (format) {
                ImageFormat.SQUARE -> MainImageFormat.SQUARE
                ImageFormat.PORTRAIT -> MainImageFormat.PORTRAIT
                else -> MainImageFormat.LANDSCAPE
            }

        val suitableResolutionOrDefault =
            when  {
                // Either flag overrides the width and takeNextLarger and picks the smallest entry,
                // for example "200x200" for SQUARE.
                ImageResolutionConfig.preferSmallestImages || ImageResolutionConfig.forceSmallestImages -> {
                    mainImageFormat.resolutions.first().resolution
                }
                windowWidth > 0 -> {
                    val idx = mainImageFormat.resolutions.indexOfFirst { it.width >= windowWidth }
                    // The next larger size is taken only when the match is not already the last
                    // entry. For PORTRAIT and width 1500 the match is "2000x3000" at the last
                    // index, so it is kept.
                    if (idx >= 0 && takeNextLarger && idx < mainImageFormat.resolutions.size - 1) {
                        mainImageFormat.resolutions[idx + 1].resolution
                    } else if (idx >= 0) {
                        mainImageFormat.resolutions[idx].resolution
                    } else {
                        mainImageFormat.resolutions.last().resolution
                    }
                }
                else -> mainImageFormat.defaultResolution.resolution
            }
        // Every occurrence of __SIZE__ in the URL is replaced with the same size string.
        return url.replace("__SIZE__", suitableResolutionOrDefault)
    }

    /**
     * resolution is the text substituted into the URL, and width is the value compared against the
     * requested width.
     */
    data class ImageResolution(
        val resolution: String,
        val width: Int,
    )
}
