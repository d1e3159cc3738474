package app.teaser.mapping

import app.program.ProgramTeaser
import app.program.Zone
import tv.arte.plus7.core.model.emac.EmacDisplayOptions

/**
 * Builds the zones that list screens (search results, concert guide) hand to their adapters.
 */
object ZoneItemFactory {

    /** A title-less zone holding the teasers in their order, with no further page. */
    fun createZone(teasers: List<ProgramTeaser>): Zone = Zone(title = null, ralsaNo = teasers, nextPage = null)

    /**
     * A zone of the items loaded so far. pageUrl is the next page to load (null ends paging) and
     * firstPage the url the listing started from. scrollPositionToLoadNextPage is how many items
     * before the end the next page is asked for; zones carry no such field, so it is not kept.
     */
    fun createItems(
        items: List<ProgramTeaser>,
        displayOptions: EmacDisplayOptions?,
        pageUrl: String?,
        firstPage: String?,
        @Suppress("UNUSED_PARAMETER") scrollPositionToLoadNextPage: Int
    ): Zone = Zone(
        title = null,
        displayOptions = displayOptions,
        ralsaNo = items.toList(),
        firstPageUrl = firstPage,
        nextPage = pageUrl
    )
}
