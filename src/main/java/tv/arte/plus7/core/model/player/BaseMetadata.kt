/*
 * Defines the shared shape of player metadata and derives a display title and image URLs from it.
 * Subclasses supply all the properties.
 */
package tv.arte.plus7.core.model.player

import android.net.Uri

abstract class BaseMetadata {
    abstract val providerId: String
    abstract val title: String
    abstract val subtitle: String?
    abstract val description: String?
    abstract val images: List<AttributeMetadataImage>?
    abstract val link: AttributeMetadaLink?
    abstract val config: AttributeMetadataConfig?
    abstract val duration: AttributeMetadataDuration

    /**
     * Appends a non-empty subtitle, so "Title" and "Part 2" give "Title - Part 2". A null or empty
     * subtitle returns the title alone.
     */
    fun getDisplayTitle(): String {
        subtitle?.let {
            return if (it.isNotEmpty()) {
                "$title - $it"
            } else title
        } ?: return title
    }

    /**
     * Gives null when the list is missing or empty, or when the first image has no URL.
     */
    fun getImageUrl() = images?.getOrNull(0)?.url

    /**
     * Return image url with type parameter.
     *
     * If given url doesn't contain any "type" parameter, [textParam]
     * will be appended.
     */
    fun getImageUrlWithTypeParameter(textParam: String): String? =
        images?.firstOrNull()?.url?.let { url ->
            Uri.parse(url).let { uri ->
                if (uri.getQueryParameter("type") == null) {
                    // Any existing query parameters are kept, and type is added after them.
                    uri.buildUpon().appendQueryParameter("type", textParam).build().toString()
                } else {
                    url
                }
            }
        }
}
