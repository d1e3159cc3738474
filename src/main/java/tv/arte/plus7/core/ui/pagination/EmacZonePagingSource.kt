package tv.arte.plus7.core.ui.pagination

import androidx.paging.PagingSource
import androidx.paging.PagingState
import device.DeviceInfo
import emac.EmacDataFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.emac2.EmacTeaserMapper.mapElementsToTeasersDefault
import app.teaser.TeaserUiModel
import app.teaser.toTeaserUiModel
import tv.arte.plus7.core.model.result.Result2
import tracking.ZoneTrackingData
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacZoneContent
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.preferences.PreferenceFactory

class EmacZonePagingSource(
    val emacRepository: EmacDataFacade,
    val videoBlocker: VideoBlocker,
    val preferenceFactory: PreferenceFactory,
    val deviceInfo: DeviceInfo,
    val teaserParams: ZoneTrackingData?,
    val initialUrl: String,
    val teaserLayoutType: TeaserLayoutType,
) : PagingSource<String, TeaserUiModel>() {

    var currentPage = 0

    override suspend fun load(params: PagingSource.LoadParams<String>): PagingSource.LoadResult<String, TeaserUiModel> {
        // Loading runs on the IO dispatcher, off the caller's thread.
        return withContext(Dispatchers.IO) {
            loadPage(params, this@EmacZonePagingSource)
        }
    }

    /**
     * Returning null makes a refresh start again from the initial key, not near the last viewed
     * position.
     */
    override fun getRefreshKey(state: PagingState<String, TeaserUiModel>): String? = null

    fun toTeaserItems(content: EmacZoneContent?, integerVal: Int?): ArrayList<TeaserUiModel> {
        val lang = preferenceFactory.languagePreferences.getLanguage()
        val isTablet = deviceInfo.isTablet
        val mappedTeasers =
            mapElementsToTeasersDefault(320, teaserParams, integerVal, content?.data.orEmpty(), videoBlocker, lang, teaserLayoutType, isTablet, false)
        return mappedTeasers.mapTo(ArrayList()) { it.toTeaserUiModel() }
    }

}

/**
 * Loads the page at the key (the zone's first page when there is none yet) and keys the next load
 * with the page's next link, so paging ends on the last page. currentPage counts the teasers
 * loaded so far and gives the position of the page's first teaser.
 */
private suspend fun loadPage(
    params: PagingSource.LoadParams<String>,
    source: EmacZonePagingSource
): PagingSource.LoadResult<String, TeaserUiModel> {
    val url = params.key ?: source.initialUrl
    // Without a first-page URL the initial key is the code of the grid's page (its grid type's
    // endpoint): the first page is the content of that page's listing zone, as the grid listings take it.
    val result = if (params.key == null && !url.contains("://")) {
        when (val page = source.emacRepository.fetchPrograms(url)) {
            is Result2.Success -> page.data.zones.firstOrNull { it.displayOptions?.template == EmacDisplayOptionTemplate.VERTICAL_LANDSCAPE }
                ?.content?.let { Result2.Success(it) } ?: Result2.Error(Failure.EmptyResponse(Exception("no listing zone")))
            is Result2.Error -> page
        }
    } else source.emacRepository.dataSource.fetchNextPage(url)
    return when (result) {
        is Result2.Success -> {
            val startIndex = if (params.key == null) 0 else source.currentPage
            val teasers = source.toTeaserItems(result.data, startIndex)
            source.currentPage = startIndex + teasers.size
            PagingSource.LoadResult.Page(teasers, null, result.data.nextPageUrl)
        }
        is Result2.Error -> PagingSource.LoadResult.Error(IllegalStateException("Loading $url failed: ${result.failure}"))
    }
}
