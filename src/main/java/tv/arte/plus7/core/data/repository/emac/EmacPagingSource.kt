package tv.arte.plus7.core.data.repository.emac

import androidx.paging.PagingSource
import androidx.paging.PagingState
import java.net.URLDecoder
import kotlinx.coroutines.withContext
import mappers.SearchItemMapper
import teasers.SearchItem
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacZoneContent
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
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
) : PagingSource<String, EmacPagingSource.PageResult>() {

    private var emacRepository: EmacRepository? = null
    private var pageType: tv.arte.plus7.core.data.repository.emac.EmacQuery.PageType? = null
    private var serverSideTrackingRepository: ServerSideTrackingRepository? = null

    /**
     * The paging source of a grid: [pageType]'s pages from [emacRepository] in [language], the
     * teasers laid out for the device, the first page's view tracked.
     */
    constructor(
        emacRepository: EmacRepository,
        pageType: tv.arte.plus7.core.data.repository.emac.EmacQuery.PageType,
        videoBlocker: VideoBlocker,
        language: String,
        isTablet: Boolean,
        isTvDevice: Boolean,
        dispatcherProvider: DispatcherProvider,
        serverSideTrackingRepository: ServerSideTrackingRepository,
    ) : this(
        videoBlocker, language, "", "",
        if (isTvDevice || isTablet) TeaserLayoutType.LANDSCAPE_BIG else TeaserLayoutType.LANDSCAPE,
        pageType.query.toString(), Dispatchers(dispatcherProvider),
    ) {
        this.emacRepository = emacRepository
        this.pageType = pageType
        this.serverSideTrackingRepository = serverSideTrackingRepository
    }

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

    /**
     * A page of the grid: the first from the grid's query (the teasers of the page's first zone
     * that has any, named after the page), each further one from the url the page before gave.
     */
    override suspend fun load(params: LoadParams<String>): LoadResult<String, PageResult> {
        val repository = emacRepository ?: return LoadResult.Error(IllegalStateException("no content repository"))
        val key = params.key
        val nextPageUrlHolder = mutableListOf<String?>(null)
        val zoneTeasersHolder = mutableListOf<PageResult>()
        var title: String? = null
        val content: Result2<Failure, EmacZoneContent?> = if (key != null) {
            repository.getNextPage(key)
        } else {
            val root: Result2<Failure, EmacRoot>? = when (val query = pageType?.query) {
                is EmacQuery.SearchQuery -> repository.getSearch(URLDecoder.decode(query.query, "UTF-8"))
                is EmacQuery.PageTypeWithOffset -> null
                is EmacQuery.CategoryQuery -> repository.fetchWithDefaults(query.channel)
                is EmacQuery.DefaultQuery -> repository.fetchWithDefaults(query.category ?: "HOME")
                else -> return LoadResult.Error(IllegalArgumentException("no pages for $query"))
            }
            when (root) {
                null -> repository.getNextPage((pageType?.query as EmacQuery.PageTypeWithOffset).url)
                is Result2.Error -> root
                is Result2.Success -> {
                    title = root.data.metadata?.title
                    root.data.stats?.let { stats -> serverSideTrackingRepository?.trackPageView(stats) }
                    Result2.Success(root.data.zones.firstOrNull { !it.content?.data.isNullOrEmpty() }?.content)
                }
            }
        }
        return when (content) {
            is Result2.Error -> LoadResult.Error(Exception(content.failure.toString()))
            is Result2.Success -> {
                loadPage(content.data, nextPageUrlHolder, zoneTeasersHolder)
                LoadResult.Page(
                    zoneTeasersHolder.map { it.copy(title = title) },
                    prevKey = null,
                    nextKey = nextPageUrlHolder[0],
                )
            }
        }
    }

    /** A refreshed grid starts again at its first page. */
    override fun getRefreshKey(state: PagingState<String, PageResult>): String? = null
}
