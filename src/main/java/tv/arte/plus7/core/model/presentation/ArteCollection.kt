/*
 * Read-only contract for a collection: identifiers, texts, image link, stickers and an optional
 * trailer. Only isTrailerAvailable is non-null, so it can be read without a null check.
 */
package tv.arte.plus7.core.model.presentation

import tv.arte.plus7.core.model.common.Sticker
import tv.arte.plus7.core.model.common.Trailer

interface ArteCollection {
    val id: String?
    val url : String?
    val title: String?
    val subtitle: String?
    val shortDescription: String?
    val description: String?
    val imageUrl: String?
    val stickers : List<Sticker>?
    val trailer: Trailer?
    val isTrailerAvailable: Boolean
}
