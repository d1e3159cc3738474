/*
 * Loads a teaser list page by page for the Paging library. Each load fetches zone content from the
 * URL held in the page key, turns its elements into teasers and hands back the next page URL as
 * the key for the following load. A running element count carries over between loads, so teaser
 * indices continue across pages.
 */
package tv.arte.plus7.core.ui.pagination

import androidx.paging.PagingSource
import androidx.paging.PagingState
import device.DeviceInfo
import emacrepository.EmacRepository
import teaserbuilder.TeaserBuilder
import teaseritem.TeaserItem
import teaseritem.TeaserItemMapper
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacZoneContent
import tv.arte.plus7.core.model.result.FetchResult
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.preferences.PreferenceFactory
import tracking.ZoneTrackingData

/**
 * PagingSource for a flat teaser list.
 *
 * Each page is mapped to TeaserItem using TeaserBuilder.
 */
class TeaserPagingSource(
    private val emacRepository: EmacRepository,
    private val videoBlocker: VideoBlocker,
    private val preferenceFactory: PreferenceFactory,
    private val deviceInfo: DeviceInfo,
    private val zoneTrackingData: ZoneTrackingData,
    private val initialUrl: String,
) : PagingSource<String, TeaserItem>() {

    private val isUserSignedIn = false
    /**
     * Number of elements received so far. For example, after a first page of 20 elements, the
     * second page's teasers start at index 20.
     */
    private var loadedCount = 0

    override suspend fun load(params: LoadParams<String>): LoadResult<String, TeaserItem> = try {
        // A null key marks the first load, which uses the initial URL.
        val url = params.key ?: initialUrl
        when (val result = emacRepository.dataSource.getZoneContent(url)) {
            is FetchResult.Success -> {
                val content = result.value
                // The count is read before it is raised, so this page's indices start where the
                // previous page ended.
                val teaserItems = mapToTeasers(content, loadedCount)
                // Null data adds nothing to the count.
                loadedCount += content.data?.size ?: 0

                // prevKey is null, so paging only runs forward. A null next page URL ends the
                // list.
                LoadResult.Page(
                    data = teaserItems,
                    prevKey = null,
                    nextKey = content.nextPageUrl,
                )
            }
            is FetchResult.Failure -> LoadResult.Error(PagingException(result.error))
        }
    } catch (e: Exception) {
        // Any exception thrown while fetching or mapping becomes an error result instead of
        // propagating.
        LoadResult.Error(e)
    }

    fun mapToTeasers(
        content: EmacZoneContent?,
        startIndex: Int,
    ): List<TeaserItem> {
        // Null content or null data produces an empty teaser list.
        val data = content?.data ?: emptyList()
        val teasers = TeaserBuilder.buildTeasers(
            elements = data,
            videoBlocker = videoBlocker,
            language = preferenceFactory.languagePreferences.getLanguage(),
            isCinemaMode = deviceInfo.isTablet,
            isUserSignedIn = isUserSignedIn,
            trackingData = zoneTrackingData,
            startIndex = startIndex,
            zoneLayout = TeaserLayoutType.TOPTEASER,
        )
        return teasers.map { TeaserItemMapper.toTeaserItem(it) }
    }

    /**
     * With no refresh key, a refresh loads from the initial URL again.
     */
    override fun getRefreshKey(state: PagingState<String, TeaserItem>): String? = null
}
