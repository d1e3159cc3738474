/*
 * Loads and presents the TV guide one day at a time. The day list is built once from server time.
 * getStateForIndex fetches a day's guide, maps it to program teasers and live states, works out
 * which entry is on air and when to refresh, and returns a page state. The loaded teasers are
 * cached in a shared map, which bindItem and findTeaser read back for list rows and long-press
 * menus. Stored playback positions are collected from creation, so bindItem can attach progress
 * synchronously. The page in view reports its stats through onPageBecomesActive, and
 * longPressContext reads them back.
 */
package tv.arte.plus7.mobile.presentation.tvguide

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.ProgramIdConverter
import android.content.Context as AppContext
import emac.EmacDataFacade
import errors.AuthError
import errors.AuthErrorMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.live.ui.TvGuideProgram
import app.live.ui.LiveStateMapper
import logging.AppLogger
import app.emac2.EmacTeaserMapper
import app.program.ProgramTeaser
import app.db.query.LastViewed
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.toThrowable
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import tv.arte.plus7.core.network.emac.getTvGuide
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.service.player.PlayerRepositoryMobile
import tvguide.PageState
import tvguide.TvGuidePageContentMobile
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.min
import kotlin.time.Duration.Companion.minutes

class TvGuideViewModelMobile(
    private val emacRepository: EmacDataFacade,
    private val preferenceFactory: PreferenceFactory,
    val serverTimeProvider: ServerTimeProvider,
    private val videoBlocker: VideoBlocker,
    val serverSideTrackingRepository: ServerSideTrackingRepository,
    private val dispatcher: DispatcherProvider,
    private val playerRepositoryMobile: PlayerRepositoryMobile,
    context: AppContext,
    videoPositionManager: VideoPositionManager,
) : ViewModel() {
    /**
     * Derived from the server's current date rather than the device clock, with null dates
     * dropped, so the indexes used elsewhere refer to this filtered list.
     */
    val dates: List<ArteDate> = ArteDateHelper.getTVGuideDates(serverTimeProvider.currentDate()).filterNotNull()
    private val isTablet: Boolean = context.resources.getBoolean(R.bool.is_tablet)

    var stats: Stats? = null
        private set

    /**
     * Starts on today's page, or on the first page if today is not among the dates.
     */
    private val selectedIndex = MutableStateFlow(getTodayIndex())
    val selectedIndexFlow: StateFlow<Int> = selectedIndex.asStateFlow()

    // Loaded teasers, keyed by the unique id of their guide entry
    private val programsById = ConcurrentHashMap<String, ProgramTeaser>()

    /**
     * Eager sharing starts collecting as soon as the view model exists, so value already holds the
     * latest positions when bindItem reads it without suspending.
     */
    private val videoPositions = videoPositionManager.observePositions()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Returns null rather than an error when the clip config cannot be loaded, after logging the
     * failure, so callers only need a null check.
     */
    suspend fun getLiveClipVideoConfig(programId: String): PlayerVideoResult? {
        val language = ProgramIdConverter.getProgramId(preferenceFactory)
        val result = playerRepositoryMobile.getTrailerClipVideoConfig(language, programId, false)
        return when (result) {
            is Result2.Error -> {
                AppLogger.error(
                    result.toThrowable(),
                    "Failed to load trailerClipVideoConfig for programId=$programId",
                )
                null
            }
            is Result2.Success -> result.data
        }
    }

    fun bindItem(item: TvGuideProgram): ProgramTeaser? {
        // Null until getStateForIndex has loaded a page containing this entry.
        val result = programsById[item.uniqueId] ?: return null
        // Progress is matched by programId, so every guide entry of the same program shows the
        // same stored position.
        val trackedValue = videoPositions.value.firstOrNull { it.programId == result.programId }

        if (trackedValue == null) {
            // -1 marks a program with no stored position.
            result.setProgress(-1)
        } else {
            result.setProgress(trackedValue.seconds)
        }
        return result
    }

    /** The loaded teaser behind a guide entry, for its long-press menu. */
    fun findTeaser(item: TvGuideProgram): ProgramTeaser? = bindItem(item)

    /** The stats the long-press menu tracks with: those of the page in view. */
    val longPressContext: Stats?
        get() = stats

    /** Stored playback positions, for the progress shown on guide entries. */
    val progressInformation: StateFlow<List<LastViewed>> = videoPositions

    /**
     * Runs on the IO dispatcher. Each successful call adds that day's teasers to the shared cache.
     */
    suspend fun getStateForIndex(index: Int): PageState = withContext(dispatcher.ioDispatcher) {
        // index must lie within dates, otherwise this throws.
        val page = dates[index]
        val originalResult = emacRepository.dataSource.getTvGuide(page.toString())
        val state = when (originalResult) {
            is Result2.Success -> {
                val emacRoot = originalResult.data
                val zones = emacRoot.zones

                val lang = preferenceFactory.languagePreferences.getLanguage()

                // Only ProgramTeaser items are kept, and their order matters below because each
                // entry's end time is taken from the next entry.
                val teasers = EmacTeaserMapper.mapZoneToTeasers(
                    zones,
                    videoBlocker,
                    lang,
                    EmacModelEnums.CODE.TV_GUIDE_LISTING,
                    isTablet,
                    TeaserLayoutType.LISTING,
                    false,
                ).filterIsInstance<ProgramTeaser>()

                val currentTime = serverTimeProvider.currentDate()
                // Stays 0 when no entry is found to be live, which includes every page other than
                // today's.
                var currentlyLiveIndex = 0
                // The refresh delay defaults to five minutes and can only get shorter.
                var refreshTime = 5.minutes.inWholeMilliseconds

                val tvGuidePrograms = teasers.mapIndexed { i, teaser ->
                    programsById[teaser.label] = teaser

                    var state = if (isTablet) {
                        LiveStateMapper.toLiveState(teaser)
                    } else {
                        LiveStateMapper.toLiveState(teaser)
                    }

                    if (page.isToday(currentTime)) {
                        // The next teaser's start time is used as the end of this one.
                        val nextStartTime =
                            ArteDateHelper.getArteDateFromString(teasers.getOrNull(i + 1)?.subline ?: "")
                        val currentStartTime =
                            ArteDateHelper.getArteDateFromString(teaser.subline ?: "")

                        if (nextStartTime != null && currentStartTime != null) {
                            // The check is inclusive at both ends. For example, with a start of
                            // 20:00, a next start of 21:00 and a current time of 20:30, the entry
                            // is live.
                            val isCurrentlyLive =
                                currentTime.isLaterOrEqualThan(currentStartTime) && nextStartTime.isLaterOrEqualThan(
                                    currentTime,
                                )

                            if (isCurrentlyLive) {
                                currentlyLiveIndex = i
                                // Refreshes when the next program starts if that comes before five
                                // minutes. With the current time at 20:57 and the next start at
                                // 21:00, this gives 180000 ms. With the next start at 21:30, it
                                // stays at 300000 ms.
                                refreshTime = min(
                                    5.minutes.inWholeMilliseconds,
                                    nextStartTime.toMilliseconds() - currentTime.toMilliseconds(),
                                )
                                AppLogger.debug("Setting currently live flag for ${state.title}")
                            }
                            // The mapper's live flag is replaced by the computed one whenever both
                            // times could be parsed.
                            state = state.copy(isStickerFlagCurrentlyLive = isCurrentlyLive)
                        } else if (state.isStickerFlagCurrentlyLive) {
                            currentlyLiveIndex = i
                        }
                    }

                    state
                }

                // A day with no program teasers becomes an EMPTY_PAGE error rather than an empty
                // success.
                val content = if (tvGuidePrograms.isNotEmpty()) {
                    TvGuidePageContentMobile(
                        ArrayList(tvGuidePrograms),
                        emacRoot.stats,
                        currentlyLiveIndex,
                        refreshTime,
                    )
                } else {
                    AppLogger.warn("Created empty zones for emacRoot ${emacRoot.code}. Original root has ${emacRoot.zones.size} zones")
                    null
                }

                if (content == null) {
                    AppLogger.warn("TvGuide failed to create content for page $page, originalResult = $originalResult")
                    PageState.ErrorState(AuthError.EMPTY_PAGE)
                } else {
                    PageState.SuccessState(content)
                }
            }
            is Result2.Error -> {
                AppLogger.error(originalResult.toThrowable(), "Failed to retrieve data for page $page")
                // A network or data failure is mapped to an AuthError, so the page shows the
                // matching error state.
                PageState.ErrorState(AuthErrorMapper.fromFailure(originalResult.failure))
            }
        }

        withContext(dispatcher.mainDispatcher) {
            state
        }
    }

    /**
     * indexOfFirst returns -1 when no date is today, and maxOf clamps that case to 0.
     */
    fun getTodayIndex(): Int = maxOf(
        0,
        dates.indexOfFirst { it.isToday(serverTimeProvider.currentDate()) },
    )

    fun setSelectedIndex(index: Int) = selectedIndex.update { index }

    /**
     * The page in view reports its stats: they become the screen's tracking stats and count as a
     * page view.
     */
    fun onPageBecomesActive(pageStats: Stats) {
        // The stats are stored before the page view is tracked, so longPressContext already
        // returns the new page's stats.
        stats = pageStats
        serverSideTrackingRepository.trackPageView(pageStats)
    }
}
