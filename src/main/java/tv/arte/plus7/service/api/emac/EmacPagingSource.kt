/*
 * Supplies forward-only pages of teasers from the EMAC remote data source to the Paging library,
 * keyed by next-page URL strings. A load with no key picks its request from the PagingType and
 * takes one zone from the returned root, storing the root's title. A load with a key fetches that
 * URL through getNextPage. The zone's data elements are mapped to teasers on the background
 * dispatcher and paired with the stored title. Any exception, including a failed outcome, is
 * logged and returned as LoadResult.Error.
 */
package tv.arte.plus7.service.api.emac

import android.util.Patterns
import android.webkit.URLUtil
import androidx.paging.PagingSource
import androidx.paging.PagingState
import tv.arte.plus7.service.coroutine.DispatcherProvider
import java.net.MalformedURLException
import kotlinx.coroutines.withContext
import logging.Logger
import mapping.TeaserMapper
import outcome.Failure
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.api.result.mapOutcome
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.viewmodel.TeaserInterface
import tv.arte.plus7.viewmodel.TeaserLayoutType

class EmacPagingSource(
    private val emacProducer: EmacRemoteDataSource,
    private val pagingType: PagingType,
    private val videoBlocker: VideoBlocker,
    private val language: RequestParamValues.Lang,
    private val showTitles: Boolean,
    private val showSubtitles: Boolean,
    private val teaserLayoutType: TeaserLayoutType,
    private val analytics: Analytics,
    private val dispatcherProvider: DispatcherProvider
) : PagingSource<String, EmacPagingSource.TeaserWithEmacRootTitle>() {

    /**
     * Chooses the request for a load without a key. Only Search, GridRoot and EmacRoot with a
     * non-null pageId are handled there; Empty and FirstPage then end in an error. FirstPage's URL
     * is used only as a fallback refresh key.
     */
    sealed class PagingType {
        data class GridRoot(val pageId: String) : PagingType()
        data class EmacRoot(val pageId: String?) : PagingType()
        data class Search(val query: String) : PagingType()
        object Empty : PagingType()
        data class FirstPage(val firstPageUrl: String, val limit: Int?) : PagingType()
    }

    /**
     * Set only by root requests and reused by later keyed loads, which have no root title of their
     * own; it stays null until a root request succeeds.
     */
    private var title: String? = null

    /**
     * Example: with pages A (nextKey u2) and B (nextKey u3) and the anchor inside B, this returns
     * u2, which is the key B was loaded with.
     */
    override fun getRefreshKey(state: PagingState<String, TeaserWithEmacRootTitle>): String? {
        // load always returns a null prevKey, so the closest page's own key is the nextKey of the
        // page loaded before it. For the first loaded page or without an anchor it returns null,
        // or a FirstPage type's own first page URL, and the refresh starts again from the first
        // page.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.let { page ->
                state.pages.getOrNull(state.pages.indexOf(page) - 1)?.nextKey
            }
        } ?: (pagingType as? PagingType.FirstPage)?.firstPageUrl
    }

    @Suppress("ThrowableNotThrown")
    override suspend fun load(params: LoadParams<String>): LoadResult<String, TeaserWithEmacRootTitle> {

        // A null key means an initial load, or a refresh for which getRefreshKey found no key.
        val pageUrl = params.key

        // Starts with the requested key and takes the next page link of the loaded zone
        var nextPageUrl: String? = pageUrl

        var data: List<TeaserWithEmacRootTitle> = emptyList()

        try {
            val outcome = if (pageUrl == null) {
                when (val type = pagingType) {
                    is PagingType.Search -> {
                        emacProducer.getSearch(type.query).mapOutcome { root ->
                            val xiti = root.stats?.xiti
                            title = root.title
                            val zone = root.emacV3Zones.firstOrNull()
                            // Search tracking runs only when the first zone exists and has a page
                            // number.
                            zone?.pageNumber?.let {
                                analytics.trackSearchPage(
                                    xiti,
                                    it.toInt()
                                )
                            }
                            zone
                        }
                    }
                    is PagingType.GridRoot -> {
                        emacProducer.getGridRoot(type.pageId).mapOutcome { root ->
                            val xiti = root.stats?.xiti
                            title = root.title
                            val zone = root.emacV3Zones.firstOrNull()
                            zone?.let { analytics.trackGridRootPage(xiti) }
                            zone
                        }
                    }
                    is PagingType.EmacRoot -> {
                        type.pageId
                            ?.let { id ->
                                emacProducer
                                    .getEmacRoot(id, videoBlocker.requestFilter, null)
                                    .mapOutcome { root ->
                                        title = root.title
                                        // Takes the first VERTICAL zone, not simply the first
                                        // zone; if there is none, the model is null and the result
                                        // is an empty page with no next key.
                                        root.emacV3Zones.firstOrNull { it.displayOptions?.zoneLayout == EmacModelEnums.ZoneLayout.VERTICAL }
                                    }
                            } ?: throw IllegalArgumentException("PagingId is null for $pagingType")
                    }
                    else -> throw IllegalArgumentException("This Paging type $pagingType is not supported here")
                }
            } else {
                emacProducer.getNextPage(pageUrl)
            }

            // The failure branch rethrows with the failure's message so that the catch below turns
            // it into LoadResult.Error.
            outcome.fold(
                { model ->
                    withContext(dispatcherProvider.background()) {
                        // With a null model, data stays empty and nextPageUrl keeps the requested
                        // key, but the empty-data check below still clears the next key.
                        if (model != null) {
                            // A missing link gives null and ends paging. A link failing either URL
                            // check also gives null.
                            nextPageUrl = model.nextPage?.let { url ->
                                try {
                                    // A link is kept only if both URLUtil and the WEB_URL pattern
                                    // accept it.
                                    if (URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches()) url else null
                                } catch (e: MalformedURLException) {
                                    null
                                }
                            }

                            // Every teaser on the page gets the title that is current at this
                            // point, so keyed pages reuse the title from the last root request.
                            data = TeaserMapper.mapTeasers(
                                model.dataElements,
                                videoBlocker,
                                language,
                                showTitles,
                                showSubtitles,
                                teaserLayoutType
                            ).map { TeaserWithEmacRootTitle(title, it) }
                        }
                    }
                },
                { failure ->
                    throw Exception(Failure.messageOf(failure))
                }
            )

            // No next key when the page brought no data
            val nextKeys = if (data.isNotEmpty()) nextPageUrl else null

            // prevKey is always null, so pages are only ever appended after earlier ones.
            return LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = nextKeys
            )
        } catch (e: Exception) {
            // This also catches the IllegalArgumentException thrown for a null EmacRoot pageId and
            // for unsupported paging types.
            Logger.log("PagingSource load data failed with $e")
            return LoadResult.Error(e)
        }
    }

    /**
     * Each item pairs a mapped teaser with the root title, which can be null.
     */
    data class TeaserWithEmacRootTitle(val title: String?, val teaser: TeaserInterface)
}
