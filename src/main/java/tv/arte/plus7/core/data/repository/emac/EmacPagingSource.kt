package tv.arte.plus7.core.data.repository.emac

import kotlinx.coroutines.withContext
import mappers.SearchItemMapper
import teasers.SearchItem
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacZoneContent
import tv.arte.plus7.core.model.result.ResultError
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import urls.UrlCodec

class EmacPagingSource(
    private val videoBlocker: VideoBlocker,
    private val locale: String,
    private val region: String,
    private val userId: String,
    private val layoutType: TeaserLayoutType,
    private val zoneId: String,
    private val dispatchers: Dispatchers,
) {

    data class PageResult(
        val zoneId: String,
        val item: SearchItem,
        /** The title of the page the teaser was listed on, when the page has one. */
        val title: String? = null,
    )

    /** What a grid pages through. */
    sealed class EmacQuery {
        /** The results of a search for [query] (url-encoded). */
        data class SearchQuery(val query: String) : EmacQuery()

        /** The pages starting at [url], [pageSize] teasers each when the url says so. */
        data class PageTypeWithOffset(val url: String, val pageSize: Int?) : EmacQuery()

        /** The videos of a collection. */
        object CollectionQuery : EmacQuery()

        /** A listing channel (most viewed, newest ...). */
        data class CategoryQuery(val channel: String) : EmacQuery()

        /** The listing of [category], or the default listing without one. */
        data class DefaultQuery(val category: String?) : EmacQuery()
    }

    suspend fun loadPage(
        content: EmacZoneContent?,
        nextPageUrlHolder: MutableList<String?>,
        zoneTeasersHolder: MutableList<PageResult>,
    ) {
        // Mapping of the zone content runs off the caller's dispatcher
        withContext(dispatchers.io()) {
            // Null content leaves both holders untouched, keeping the previous page's values.
            content?.let {
                val nextLink = it.nextPageUrl
                // Slot 0 must already exist or this throws; a missing next link stores null there,
                // overwriting any earlier URL.
                nextPageUrlHolder[0] = nextLink?.let { UrlCodec.normalize(nextLink) }
                val items = SearchItemMapper.toSearchItems(
                    it.data.orEmpty(),
                    videoBlocker,
                    locale,
                    region,
                    userId,
                    layoutType,
                ).map { item -> PageResult(zoneId, item) }
                // The holder is replaced rather than appended to, so after a load it holds just
                // this page's teasers.
                zoneTeasersHolder.clear()
                zoneTeasersHolder.addAll(items)
            }
        }
    }

    // A failed result is surfaced as the load error
    fun throwLoadError(error: ResultError): Nothing =
        throw Exception(ResultError.ApiErrorMapper.toException(error))
}
