/*
 * Abstract player metadata: subclasses supply the raw fields, and this base derives display values
 * from them. These are the first image's URL, a variant of that URL carrying a type query
 * parameter, and a combined title.
 */
package tv.arte.plus7.api.player

import tv.arte.plus7.core.model.player.AttributeMetadataConfig
import tv.arte.plus7.core.model.player.AttributeMetadataDuration
import tv.arte.plus7.core.model.player.AttributeMetadaLink

import tv.arte.plus7.core.model.player.AttributeMetadataImage

import android.net.Uri

abstract class BaseMetadata {

    val imageUrl: String?
        get(){
            if (images != null) {
                val image:AttributeMetadataImage? = images?.getOrNull(0)
                if (image != null ) {
                    return image.url
                }
            }
            return null
        }

    fun getImageUrlWithTypeParameter(textParam: String): String? {
        val image:AttributeMetadataImage? = images?.firstOrNull()
        if (image?.url == null) {
            return null
        }

        var url = image.url
        val parsedUri = Uri.parse(url)
        // If the first image URL already has a type parameter, it is returned unchanged. Otherwise
        // textParam is appended, so ".../a.jpg" with "landscape" becomes
        // ".../a.jpg?type=landscape".
        val videoType = parsedUri.getQueryParameter("type")
        if (videoType != null ) {
            return url
        }

        val newUri = parsedUri.buildUpon().appendQueryParameter("type", textParam).build()
        url = newUri.toString()

        return url
    }

    val displayTitle: String?
        get() {
            // A non-empty subtitle gives "title - subtitle", for example "Arte - Doc". A null or
            // empty subtitle falls back to the title alone.
            val combinedTitle = subtitle?.takeIf { it.isNotEmpty() }?.let { "$title - $it" } ?: title
            return combinedTitle ?: title
        }

    abstract val providerId: String?
    abstract val title: String?
    abstract val duration: AttributeMetadataDuration?
    abstract val subtitle: String?
    abstract val description: String?
    abstract val images: List<AttributeMetadataImage>?
    abstract val link: AttributeMetadaLink?
    abstract val config: AttributeMetadataConfig?
}
