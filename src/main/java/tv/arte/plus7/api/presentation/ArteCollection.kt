/*
 * Read-only collection contract: display texts, image and page links, stickers, and an optional
 * trailer with its availability flag.
 */
package tv.arte.plus7.api.presentation

import tv.arte.plus7.api.common.Sticker
import tv.arte.plus7.api.common.Trailer

interface ArteCollection {

    val id: String

    val title: String

    val subtitle: String

    val url: String

    val imageUrl: String

    val description: String

    val shortDescription: String?

    val trailer: Trailer?

    val stickers: List<Sticker>

    val isTrailerAvailable: Boolean
}
