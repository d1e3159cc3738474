/*
 * Builds the TV program detail screen state by loading the program's root by id and combining the
 * loaded detail with reminder status and playback progress. From these it derives the badge,
 * watchability, trailer availability, progress bar and season overview. The combination restarts
 * each time refreshTrigger emits, and initProgram runs whenever collection starts. The work runs
 * on the background dispatcher, and the result is shared as a StateFlow that stays active for five
 * seconds after the last subscriber leaves.
 */
package tv.arte.plus7.compose.detail.program

import androidx.lifecycle.viewModelScope
import device.DeviceInfo
import emptystate.EmptyStateUiModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import programdetail.ProgramDetailUiState
import state.UiState
import tv.arte.plus7.compose.detail.common.DetailViewModel
import tv.arte.plus7.R
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.domain.geolocation.GeoLocationManager
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.common.StickerType
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacParentCollectionElement
import tv.arte.plus7.core.model.emac.EmacProgram
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.ResultError
import tv.arte.plus7.core.model.serversidetracking.SSTControlGroup
import tv.arte.plus7.core.model.util.EmacKindUtils
import tv.arte.plus7.core.preferences.PreferenceFactory
import app.auth.AuthManager as UserStatusManager

/**
 * Most dependencies go straight to DetailViewModel; only the server time and geolocation providers
 * are kept here, for the watchability and video-rights checks.
 */
class ProgramDetailViewModelTv(
    deviceInfo: DeviceInfo,
    emacRepository: EmacRepository,
    private val serverTimeProvider: ServerTimeProvider,
    preferenceFactory: PreferenceFactory,
    userStatusManager: UserStatusManager,
    videoBlocker: VideoBlocker,
    favouriteManager: FavouriteManager,
    dispatcherProvider: DispatcherProvider,
    private val geoLocationManager: GeoLocationManager,
    playerRepository: PlayerRepository,
    val programId: String,
    sstRepo: ServerSideTrackingRepository,
    videoPositionManager: VideoPositionManager
) : DetailViewModel(emacRepository, preferenceFactory, dispatcherProvider, deviceInfo, videoBlocker, playerRepository, favouriteManager, userStatusManager, videoPositionManager, sstRepo) {

    /**
     * Overrides the base control group with PROGRAM_ACTIONS for this screen.
     */
    override val sstControlGroup: SSTControlGroup = SSTControlGroup.PROGRAM_ACTIONS

    /**
     * Builds an instance for a given program id and optional origin.
     */
    interface Factory {
        fun create(
            programId: String,
            origin: String?,
        ): ProgramDetailViewModelTv
    }

    /**
     * Loads this screen's root by program id; a failure comes back on the ResultError side of
     * Result2.
     */
    override suspend fun fetchEmacRoot(): Result2<ResultError, EmacRoot> = emacRepository.getProgramRoot(programId)

    /**
     * flatMapLatest cancels the previous combine whenever refreshTrigger emits, so only the newest
     * refresh produces states; subscribers see Loading until the first mapped value arrives.
     */
    val uiState: StateFlow<UiState> = refreshTrigger
        .flatMapLatest {
            // combine emits only after all three flows have emitted once, then again on any
            // change. A detail element that is not an EmacProgram becomes the PROGRAM_UNAVAILABLE
            // empty state.
            combine(emacStateFlow(), reminderStatusFlow, progressFlow) { emacState, favouriteReminderStatus, allProgress ->
                mapEmacState(emacState) { emacDetail ->
                    val detailDataElement = emacDetail.dataElement as? EmacProgram
                        ?: return@mapEmacState UiState.Empty(EmptyStateUiModel.PROGRAM_UNAVAILABLE)

                    val dataElementKindString = detailDataElement.getKindString()
                    val trailerKindString = EmacKindUtils.Kind.TRAILER.value
                    val serverUtcTimeStamp = serverTimeProvider.serverTime()
                    val rightsEndDate = detailDataElement.getVideoRightsEndLong()
                    val rightsBeginDate = detailDataElement.getVideoRightsBeginLong()

                    val hasProgramVideoRights = hasVideoRights(geoLocationManager, detailDataElement.programId)

                    // Takes the first parent collection that is a series; a non-null result turns
                    // on the season overview and is passed on as the episode source.
                    val seriesParentCollection = detailDataElement.parentCollections?.firstOrNull {
                        it.catalogType == EmacParentCollectionElement.CatalogType.SERIES
                    }

                    // With no saved position for this program, the progress stays null. For
                    // example, 600 seconds watched of a 2400-second program gives 0.25.
                    val programIdProgress = allProgress.firstOrNull { it.programId == detailDataElement.programId }
                    val progressPercentage =
                        programIdProgress?.let { it.positionInSeconds.toFloat() / detailDataElement.durationInSeconds!! }

                    // Trailers and clips are always watchable, whatever their rights dates. Other
                    // kinds need server time inside [begin, end): with begin 1000 and end 2000,
                    // time 1999 is watchable and 2000 is not.
                    val isWatchable = when {
                        dataElementKindString == trailerKindString ||
                                dataElementKindString == EmacKindUtils.Kind.CLIP.value -> true

                        rightsBeginDate <= serverUtcTimeStamp && serverUtcTimeStamp < rightsEndDate -> true
                        else -> false
                    }

                    // The element's kind decides the badge first. Otherwise the sticker codes are
                    // checked in the order TRAILER, CLIP, LIVE, TV_LIVE, and the first match wins.
                    // Null stickers or no match give no badge.
                    val stickerId = when {
                        dataElementKindString == trailerKindString -> R.string.STICKER_TRAILER
                        dataElementKindString == EmacKindUtils.Kind.CLIP.value -> R.string.STICKER_CLIP
                        else -> {
                            val stickerCodeList =
                                detailDataElement.stickers?.map { st -> st.code }

                            when {
                                stickerCodeList?.contains(StickerType.TRAILER) == true -> R.string.STICKER_TRAILER
                                stickerCodeList?.contains(StickerType.CLIP) == true -> R.string.STICKER_CLIP
                                stickerCodeList?.contains(StickerType.LIVE) == true -> R.string.STICKER_LIVE
                                stickerCodeList?.contains(StickerType.TV_LIVE) == true -> R.string.STICKER_TV_LIVE
                                else -> null
                            }
                        }
                    }

                    // A program that is not watchable never offers its trailer, even when one is
                    // available.
                    val isTrailerEnabled = if (isWatchable) {
                        // This reads: a trailer is available, and the program is not a trailer
                        // itself and has no TRAILER sticker.
                        detailDataElement.isTrailerAvailable && dataElementKindString != trailerKindString
                                && detailDataElement.stickers?.find { st -> st.code == StickerType.TRAILER } == null
                    } else {
                        false
                    }

                    // related items get the same progress list, so their progress matches this
                    // program's.
                    UiState.Loaded(
                        data = toProgramUiModel(detailDataElement),
                        relatedItems = mapRelatedItems(emacDetail.relatedItems, allProgress),
                        uiModel = ProgramDetailUiState(
                            badgeTextRes = stickerId,
                            isTrailerEnabled = isTrailerEnabled,
                            hasProgramVideoRightsById = hasProgramVideoRights,
                            hasSeasonOverview = seriesParentCollection != null,
                            reminderStatus = favouriteReminderStatus,
                            progressLength = progressPercentage,
                            trailerId = detailDataElement.trailer?.trailerId,
                            episodesParentCollection = seriesParentCollection
                        )
                    )
                }
            }
        }
        .onStart {
            // Runs before upstream values are collected, each time collection starts. With
            // WhileSubscribed(5000), that means again after subscribers have been gone for more
            // than five seconds.
            initProgram(programId)
        }
        .flowOn(dispatcherProvider.background())
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState.Loading)

    /**
     * A zone counts as single-program only when its display template is SINGLE_PROGRAM_CONTENT;
     * missing display options give false.
     */
    override fun isSingleProgramZone(zone: EmacZoneModel): Boolean {
        return zone.displayOptions?.template == EmacDisplayOptionTemplate.SINGLE_PROGRAM_CONTENT
    }
}
