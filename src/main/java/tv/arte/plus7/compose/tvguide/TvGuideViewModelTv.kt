/*
 * Drives the TV guide screen: the selected date page lives in a state flow, and each new page
 * starts a fetch of that day's guide from the EMAC data source on the background dispatcher. The
 * listing zone of the response is mapped into guide items, the programme airing now is marked on
 * today's page, and the result is exposed as a UiState flow shared while subscribed, with a
 * five-second grace period. Mapped teasers are also cached by id in programsById. Video positions
 * are kept hot for the screen, and live clip video configs are loaded on demand.
 */
package tv.arte.plus7.compose.tvguide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.withIndex
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacZoneTheme
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.ResultError
import tv.arte.plus7.core.model.result.toThrowable
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.compose.model.LiveStickerFlags
import tv.arte.plus7.core.ui.util.RetryStateHolder
import tv.arte.plus7.core.ui.util.retryableFlow
import emaczones.zoneTrackingInfo
import errorstates.EmptyStateUiModel
import errorstates.toErrorUiModel
import logging.AppLog
import teasermapping.mapEmacTeasers
import teasers.SearchItem
import tracking.TeaserTrackingInfo
import tvguideitems.GuideItem
import tvguidestate.ContentState
import tvguidestate.GuidePage
import tvguidestate.UiState

@HiltViewModel
class TvGuideViewModelTv @Inject constructor(
    private val emacRepository: EmacRepository,
    private val preferenceFactory: PreferenceFactory,
    private val serverTimeProvider: ServerTimeProvider,
    private val videoBlocker: VideoBlocker,
    val serverSideTrackingRepository: ServerSideTrackingRepository,
    private val playerRepository: PlayerRepository,
    videoPositionManager: VideoPositionManager,
    dispatcher: DispatcherProvider,
) : ViewModel() {
    val scrollStateHolder = RetryStateHolder()
    /**
     * Computed once from server time at construction, so the list of dates does not move forward
     * if the view model outlives the day.
     */
    val dates = ArteDateHelper.getTVGuideDates(serverTimeProvider.currentTime())

    /**
     * Starts on the entry of dates that is today, or on the raw current time when none matches;
     * both page names start empty.
     */
    private val selectedDateState =
        MutableStateFlow(
            GuidePage(
                dates.firstOrNull { it.isToday(serverTimeProvider.currentTime()) }
                    ?: serverTimeProvider.currentTime(),
                "",
                "",
            ),
        )
    val selectedDateFlow = selectedDateState.asStateFlow()

    /**
     * Video positions, shared eagerly so they stay current while nothing collects them.
     */
    val playerStateFlow =
        videoPositionManager.observePositions()
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    // region TV Guide

    val programsById = mutableMapOf<String, SearchItem>()


    /**
     * Selecting a new date cancels the previous page's fetch, because flatMapLatest drops the
     * inner flow of the older value.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val tvGuideUiState = retryableFlow(this.scrollStateHolder) {
        // withIndex wraps each page, so the body reads it.value rather than the page itself.
        selectedDateFlow.withIndex().flatMapLatest {
            flow<UiState> {
                // Loading is emitted before every fetch, so each date change first shows a loading
                // state and never the previous day's content.
                emit(UiState.Loading)
                val page = it.value
                AppLog.debug("Loading tv guide data for ${page.pageName} from emac")
                // The date is passed in its string form, and the call suspends on the dispatcher
                // set by flowOn below.
                val uiState = when (val result = emacRepository.dataSource.fetchTvGuide(page.date.toString())) {
                    is Result2.Success -> {
                        val content = createTvGuideContent(result.data, page.date)
                        // Null means the listing produced no items, which is shown as the
                        // no-content empty state instead of an empty list.
                        if (content == null) {
                            AppLog.warn("TvGuide failed to create content for page ${page.pageName}, teaser = $content")
                            UiState.Error(EmptyStateUiModel.NO_CONTENT)
                        } else {
                            UiState.Success(content)
                        }
                    }
                    is Result2.Error -> {
                        AppLog.error(result.toThrowable(), "Failed to retrieve data for page ${page.pageName}")
                        // The repository error cause is mapped to its UI error model, keeping the
                        // failure kind visible on screen.
                        UiState.Error(result.errorCause.toErrorUiModel())
                    }
                }
                emit(uiState)
            }
        }
    }
        .flowOn(dispatcher.background())
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), UiState.Loading)

    /**
     * Maps the first zone whose code is the TV guide listing into guide items; with no such zone
     * the teaser list is empty and the method returns null. Every mapped teaser is also written
     * into programsById, replacing any entry with the same id, and this method never removes
     * entries.
     */
    private fun createTvGuideContent(emacRoot: EmacRoot, date: ArteDate): ContentState? {
        val language = preferenceFactory.languagePreferences().currentLanguage()
        val zone = emacRoot.zones.firstOrNull { it.code == EmacModelEnums.CODE.TV_GUIDE_LISTING }
        val teasers = if (zone != null) {
            mapEmacTeasers(
                zone.content?.data ?: emptyList(),
                videoBlocker,
                language,
                false,
                TeaserLayoutType.LISTING,
                false,
                zoneTrackingInfo(zone, 0),
                zone.displayOptions?.theme == EmacZoneTheme.GENRE,
            )
        } else {
            emptyList()
        }
        // now is read once, so every item on the page is compared against the same instant.
        val now = serverTimeProvider.currentTime()
        // Position of the programme airing now; only evaluated on today's page
        var liveIndex = 0
        val items = teasers.mapIndexed { index, teaser ->
            programsById[teaser.id] = teaser
            // The first live flag comes from the teaser's own data, and copy then drops the
            // description from every item.
            var item = GuideItem(
                teaser.id,
                teaser.title,
                teaser.subtitle,
                teaser.description,
                teaser.label,
                teaser.programId,
                teaser.imageUrl,
                teaser.imageFormat,
                teaser.durationLabel,
                ArteDate.from(teaser.beginsAt, ArteDateHelper.ARTE_API_EMAC_FORMAT).playbackTimeFormat,
                teaser.isStickerFlagCurrentlyLive,
                teaser.hasPlayableVideo,
                teaser.broadcastArteDate,
                teaser.progress,
                teaser.durationInSeconds,
                teaser.isStickerFlagHighlight,
                teaser.trackingInfo ?: TeaserTrackingInfo(null, null),
                if (teaser.isLiveBroadcast || teaser.broadcastState.isOnAir) {
                    // A live broadcast or on-air state outranks the live concert flag, because it
                    // is checked first.
                    LiveStickerFlags.BROADCAST_TV
                } else if (teaser.isStickerFlagCurrentlyLiveConcert) {
                    LiveStickerFlags.LIVE_CONCERT
                } else {
                    LiveStickerFlags.NONE
                },
            ).copy(description = null)
            // On other days the teaser-derived live flag is kept as it is.
            if (date.isToday(now)) {
                // A programme is live between its own start and the start of the next one
                val nextStart = ArteDateHelper.getArteDateFromString(teasers.getOrNull(index + 1)?.broadcastStart ?: "")
                val start = ArteDateHelper.getArteDateFromString(teaser.broadcastStart ?: "")
                if (nextStart != null && start != null) {
                    // Both bounds are inclusive: with one programme starting at 20:15, the next at
                    // 21:00 and now exactly 21:00, both items count as live, and liveIndex ends on
                    // the later one because it is assigned last.
                    val isLive = now.isLaterOrEqualThan(start) && nextStart.isLaterOrEqualThan(now)
                    if (isLive) {
                        AppLog.debug("Setting currently live flag for ${item.title}")
                        liveIndex = index
                    }
                    // When both times parse, this window replaces the teaser's flag, so a teaser
                    // marked on air but outside its window shows no live sticker.
                    item = item.copy(
                        liveStickerFlags = if (isLive) LiveStickerFlags.BROADCAST_TV else LiveStickerFlags.NONE,
                    )
                } else if (item.liveStickerFlags == LiveStickerFlags.BROADCAST_TV) {
                    // Without usable times, the teaser's own broadcast flag decides the live
                    // position instead.
                    liveIndex = index
                }
            }
            item
        }
        // An empty result makes the caller emit the NO_CONTENT error.
        return if (items.isEmpty()) {
            AppLog.warn(
                "Created empty zones for emacRoot ${emacRoot.code}. Original root has ${emacRoot.zones.size} zones",
            )
            null
        } else {
            // liveIndex is handed to the content state along with the items and the root's stats.
            ContentState(items, emacRoot.stats, liveIndex)
        }
    }

    // Loads the video config of a live clip; null when loading fails
    suspend fun getLiveClipVideoConfig(programId: String) =
        when (
            val result = playerRepository.getClipVideoConfig(
                preferenceFactory.languagePreferences().currentLanguage().requestParam,
                programId,
                false,
            )
        ) {
            is Result2.Success -> result.data
            is Result2.Error -> {
                // The failure is logged with the programme id, and the method returns null instead
                // of throwing.
                AppLog.error(
                    ResultError.toException(result.failure),
                    "Failed to load trailerClipVideoConfig for programId=$programId",
                )
                null
            }
        }

    // endregion
}
