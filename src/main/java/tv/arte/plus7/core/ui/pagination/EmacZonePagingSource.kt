package tv.arte.plus7.core.ui.pagination

import androidx.paging.PagingSource
import androidx.paging.PagingState
import device.DeviceInfo
import emac.EmacDataFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mapping.mapElementsToTeasersDefault
import app.teaser.TeaserUiModel
import teaser.toTeaserUiModel
import tracking.ZoneTrackingData
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacZoneContent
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
        val lang = preferenceFactory.appPreferences().language()
        val isTablet = deviceInfo.isTablet
        val mappedTeasers =
            mapElementsToTeasersDefault(320, teaserParams, integerVal, content?.data.orEmpty(), videoBlocker, lang, teaserLayoutType, isTablet, false)
        return mappedTeasers.map { it.toTeaserUiModel() } as ArrayList<TeaserUiModel>
    }

}
