/*
 * Builds a paged, deduplicated stream of teasers for one horizontal zone and adds saved playback
 * progress to each teaser. The assisted factory supplies the zone URL, tracking data, stats, item
 * type and starting page. Each value in pageRequests builds a Pager, whose output is cached in
 * viewModelScope and then combined with the observed video positions. The tracker and clip loader
 * delegate are exposed so the UI can report clicks and load clips.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.pagerzone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.map
import app.teaser.withProgress
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import device.DeviceInfo
import emac.EmacDataFacade
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import logging.AppLogger
import tracking.ZoneTrackingData
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegate
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegateImpl
import tv.arte.plus7.core.ui.extensions.filterDuplicatesById
import tv.arte.plus7.core.ui.model.zone.PagingZoneItemType
import tv.arte.plus7.core.ui.pagination.EmacZonePagingSource
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import app.db.query.LastViewQueryProgramIdSeconds
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import zonetracking.EventZoneTracker

/**
 * ViewModel for horizontally paged zones.
 */
@HiltViewModel(assistedFactory = HorizontalPagingZoneViewModel.HorizontalPagingZoneViewModelFactory::class)
class HorizontalPagingZoneViewModel @AssistedInject constructor(
    val emacRepository: EmacDataFacade,
    val videoBlocker: VideoBlocker,
    val preferenceFactory: PreferenceFactory,
    val deviceInfo: DeviceInfo,
    val deepLinkResolver: DeeplinkResolver,
    sstRepo: ServerSideTrackingRepository,
    videoPositionManager: VideoPositionManager,
    playerRepository: PlayerRepository,
    preferences: PreferenceFactory,
    @Assisted private val esiUrl: String,
    @Assisted private val zoneSource: ZoneTrackingData?,
    @Assisted stats: Stats?,
    @Assisted val itemType: PagingZoneItemType,
    @Assisted initialPage: Int,
) : ViewModel() {

    // State properties
    val clipLoaderDelegate: ClipLoaderDelegate = ClipLoaderDelegateImpl(playerRepository, preferences.languagePreferences)
    /**
     * Reports teaser interactions to server side tracking with the zone's stats, which may be
     * null.
     */
    val teaserTracker = EventZoneTracker(
        tracker = sstRepo,
        stats = stats,
    )

    // Configuration, and caching
    val pageRequests = MutableStateFlow(initialPage)

    // Teaser flow that combines paging data with video progress
    @OptIn(ExperimentalCoroutinesApi::class)
    val teasers =
        combine(
            pageRequests.flatMapLatest {
                // Because of flatMapLatest, each new pageRequests value cancels the previous pager
                // flow and starts this one. A StateFlow does not re-emit an equal value, so
                // setting the same page again does nothing.
                AppLogger.log("Creating new pager for slider zone with esiUrl = $esiUrl")

                // Loads 10 items first, then pages of 10, and asks for the next page once the user
                // is within 5 items of the end. The factory creates a new EmacZonePagingSource on
                // each invalidation. LANDSCAPE_NO_TITLE maps to the LANDSCAPE layout, and any
                // other item type must share its name with a TeaserLayoutType entry, or valueOf
                // throws IllegalArgumentException.
                Pager(
                    config = PagingConfig(
                        pageSize = 10, // Default page size
                        prefetchDistance = 5, // Prefetch when within 5 items of the end
                        initialLoadSize = 10, // Initial load size
                    ),
                    pagingSourceFactory = {
                        EmacZonePagingSource(
                            emacRepository,
                            videoBlocker,
                            preferenceFactory,
                            deviceInfo,
                            zoneSource,
                            esiUrl, // Pass the esiUrl directly
                            if (itemType == PagingZoneItemType.LANDSCAPE_NO_TITLE) TeaserLayoutType.LANDSCAPE else TeaserLayoutType.valueOf(itemType.name),
                        )
                    },
                ).flow
                    // Drop teasers whose id was already emitted
                    .filterDuplicatesById { it.uniqueId }
            }.cachedIn(viewModelScope), // Cache paging data in ViewModel scope
            videoPositionManager.observePositions(),
        ) { pagingData, videoPositions ->
            val progressMap = videoPositions.associateBy { it.programId }
            // Positions are indexed by programId, so if several share one id the last one wins,
            // and a teaser with no saved position gets withProgress(null). Each change to either
            // the paging data or the positions emits a newly mapped PagingData.
            pagingData.map { teaser ->
                progressMap[teaser.programId].let { positionData ->
                    teaser.withProgress(positionData?.let { LastViewQueryProgramIdSeconds(it.programId, it.seconds) })
                }
            }
        }

    /**
     * Hilt uses this factory, named in the HiltViewModel annotation, to pass the five per-zone
     * arguments that are not injected.
     */
    @AssistedFactory
    interface HorizontalPagingZoneViewModelFactory {
        fun createViewModel(
            esiUrl: String,
            zoneSource: ZoneTrackingData?,
            stats: Stats?,
            itemType: PagingZoneItemType,
            initialPage: Int,
        ): HorizontalPagingZoneViewModel
    }
}
