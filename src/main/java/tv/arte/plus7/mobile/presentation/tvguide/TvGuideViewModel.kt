/*
 * Loads a TV guide for one date at a time, keeps each date's results in memory, and publishes the
 * selected date's listing as UI state. loadForDate serves data from the in-memory maps when both
 * the list and the highlights for that date are present. Otherwise it fetches the root on the IO
 * dispatcher, maps its zones into highlight and list teasers, and stores them. A result updates
 * the UI only if its date still equals selectedDate, so selectedDate must be set before calling
 * loadForDate. Stats are stored per date for page-view tracking, and trackStats defers tracking
 * until a later fetch for the selected date brings stats.
 */
package tv.arte.plus7.mobile.presentation.tvguide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.api.emac.EmacModelEnums
import tv.arte.plus7.api.emac.Stats
import tv.arte.plus7.api.util.date.ArteDate
import tv.arte.plus7.api.util.date.ArteDateHelper
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.service.api.emac.EmacRepository
import tv.arte.plus7.service.api.emac.EmacTeaserMapper
import tv.arte.plus7.service.coroutine.DispatcherProvider
import tv.arte.plus7.service.gcm.AirshipSDK
import tv.arte.plus7.service.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.util.ClearedState
import tv.arte.plus7.util.ContentLoaded
import device.DeviceInfo
import tv.arte.plus7.util.ErrorState
import tv.arte.plus7.util.LoadingState
import tv.arte.plus7.util.mapTeasers
import tv.arte.plus7.viewmodel.BaseViewModel
import tv.arte.plus7.viewmodel.Teaser
import tvguideui.TvGuideUiState
import kotlin.math.max

class TvGuideViewModel(
    private val analytics: Analytics,
    private val deviceInfo: DeviceInfo,
    private val dispatcherProvider: DispatcherProvider,
    private val emacRepository: EmacRepository,
    private val preferenceFactory: PreferenceFactory,
    private val serverTimeProvider: ServerTimeProvider,
    private val videoBlocker: VideoBlocker,
    private val serverSideTrackingRepository: ServerSideTrackingRepository,
    private val airshipSDK: AirshipSDK,
) : BaseViewModel() {
    /**
     * One-shot flag: Xiti is sent only once for the lifetime of this view model, on the first
     * successful fetch whose stats are non-null. Loads served from memory never send it.
     */
    private var xitiTracked = false
    /**
     * Set by trackStats when stats for a date are missing. It is cleared only by a successful
     * fetch whose date equals selectedDate when that fetch completes.
     */
    private var trackingPending = false

    private val mutableState = MutableLiveData<TvGuideUiState>()

    val state: MutableLiveData<TvGuideUiState> = mutableState

    /**
     * Keys are the date strings passed to loadForDate, which getCurrentIndex parses with
     * ARTE_API_QUERY_FORMAT. Only non-empty lists are stored, so a day with no listing is fetched
     * again on every call.
     */
    val listTeasersByDate = HashMap<String, List<Teaser>>()
    /**
     * Only non-empty highlight lists are stored. Because a memory hit needs both maps, a date that
     * has no highlights is refetched on every call.
     */
    private val stageTeasersByDate = HashMap<String, List<Teaser>>()
    /**
     * Written after every successful fetch, including when the stats are null.
     */
    val statsByDate = HashMap<String, Stats?>()
    /**
     * Blank means nothing is selected, so onRefresh skips reloading. loadForDate compares against
     * this value to decide whether to publish a result.
     */
    var selectedDate: String = ""

    init {
        updateState(ContentLoaded)
    }

    override fun onRefresh(savedState: Boolean) {
        setRefreshing(savedState)

        // A refresh does not clear the stored data, so a date that is already held is redisplayed
        // without a network call.
        selectedDate.takeIf { it.isNotBlank() }?.let { loadForDate(it) }
        // Set right away, before any launched fetch has finished.
        updateState(ContentLoaded)
    }

    /**
     * Returns the index of the item that represents the current slot
     */
    private fun getCurrentIndex(date: String, items: List<Teaser>): Int {
        // skip index logic if the guide doesn't represent data for today
        val guideDate = ArteDateHelper.run { ArteDate.from(date, ARTE_API_QUERY_FORMAT) }
        // May be null. In that case no teaser matches in the loop below and the last index is
        // returned.
        val todayServerTime = serverTimeProvider.currentServerTime()

        // Dates that cannot be parsed, or that are not today, start the list at its top.
        if (guideDate == null || !guideDate.isToday(todayServerTime)) {
            return 0
        }

        // With an empty list no teaser matches and the fallback below returns -1.
        for (i in items.indices) {
            val teaser = items[i]
            val broadcast = teaser.broadcastArteDate

            // The first teaser that has a slot and airs at or after now is the next slot, so the
            // index steps back one to the slot on air. For example, with broadcasts at 20:00,
            // 21:00 and 22:00 and the time 21:30, the match is at i=2 and the result is 1. At
            // 19:00 the match is at i=0, and the result is clamped to 0.
            if (todayServerTime != null && teaser.slotId.isNotEmpty() && broadcast.isLaterOrEqualThan(todayServerTime)) {
                return max(i - 1, 0)
            }
        }

        // if it still didn't find the correct index, just select the last position
        return items.size - 1
    }

    fun loadForDate(date: String) {
        AppLog.debug("loadForDate: $date")

        if (listTeasersByDate.containsKey(date) && stageTeasersByDate.containsKey(date)) {
            AppLog.debug("Using local data for $date")
            // Use local data
            val teasers = listTeasersByDate[date]

            // Data held in memory is published only for the selected date; for any other date this
            // call does nothing.
            if (teasers != null && selectedDate == date) {
                // Clear loading state if active
                if (viewState.value is LoadingState) {
                    // Clears the loading indicator once content is ready, so it does not stay
                    // visible over it.
                    updateState(ClearedState)
                }
                // currentIndex is computed from the unmapped list, so it assumes mapTeasers keeps
                // the items in the same order.
                mutableState.value = TvGuideUiState(
                    date = date,
                    teasers = teasers.toMutableList().mapTeasers(),
                    currentIndex = getCurrentIndex(date, teasers),
                    highlightedTeasers = stageTeasersByDate[date] ?: emptyList(),
                )
            }
        } else {
            AppLog.debug("Loading data for $date from API")

            // Load from EMAC API
            viewModelScope.launch {
                val result =
                    withContext(dispatcherProvider.io()) {
                        // The launched coroutine is not cancelled by later calls, so several
                        // fetches can finish in any order. This is why each of them checks
                        // selectedDate.
                        emacRepository.fetchRoot(date)
                    }

                result.fold(
                    onSuccess = { emacRoot ->
                        handleStats(emacRoot.stats)
                        if (!xitiTracked) {
                            // If stats are null, xitiTracked stays false and the next fetch tries
                            // again.
                            emacRoot.stats?.let { stats ->
                                analytics.trackXiti(stats.xiti)
                                xitiTracked = true
                            }
                        }
                        statsByDate[date] = emacRoot.stats
                        if (trackingPending && selectedDate == date) {
                            // trackingPending is reset even when the stats are null, so in that
                            // case the deferred page view is dropped.
                            emacRoot.stats?.let {
                                serverSideTrackingRepository.trackPageView(it)
                            }
                            trackingPending = false
                        }

                        val zones = emacRoot.zones

                        val highlightedTeasers =
                            withContext(dispatcherProvider.io()) {
                                // Highlights come only from the zone with the highlights code. A
                                // missing zone or missing content gives an empty list.
                                zones
                                    .find { it.code == EmacModelEnums.CODE.TV_GUIDE_HIGHLIGHTS }
                                    ?.let { zone ->
                                        EmacTeaserMapper.mapStageTeasers(
                                            zone.content?.data ?: emptyList(),
                                            videoBlocker,
                                            preferenceFactory.getLanguagePreferences().getLanguage(),
                                            deviceInfo.isTablet,
                                        )
                                    }
                                    ?: emptyList()
                            }

                        val listTeasers =
                            withContext(dispatcherProvider.io()) {
                                // The mapper receives every zone together with the listing code.
                                EmacTeaserMapper.mapListTeasers(
                                    zones,
                                    videoBlocker,
                                    preferenceFactory.getLanguagePreferences().getLanguage(),
                                    EmacModelEnums.CODE.TV_GUIDE_LISTING,
                                )
                            }

                        if (highlightedTeasers.isNotEmpty()) {
                            stageTeasersByDate[date] = highlightedTeasers
                        }

                        if (listTeasers.isNotEmpty()) {
                            listTeasersByDate[date] = listTeasers
                            // Update UI only if this result is for the currently selected date
                            if (selectedDate == date) {
                                // The Airship date is updated only when this result is actually
                                // shown.
                                airshipSDK.setCurrentDate(date)
                                // Clear loading state if active
                                if (viewState.value is LoadingState) {
                                    updateState(ClearedState)
                                }
                                mutableState.value = TvGuideUiState(
                                    date = date,
                                    teasers = listTeasers.toMutableList().mapTeasers(),
                                    currentIndex = getCurrentIndex(date, listTeasers),
                                    highlightedTeasers = highlightedTeasers,
                                )
                            }
                        } else if (selectedDate == date) {
                            // An empty listing is shown as the empty state only when it belongs to
                            // the selected date, and nothing is stored for it.
                            showEmptyState()
                        }
                    },
                    onError = { error ->
                        if (selectedDate == date) {
                            // Errors are shown only for the selected date. Nothing is stored, so
                            // the next call retries the fetch.
                            updateState(ErrorState(error))
                        }
                    },
                )
            }
        }
    }

    /**
     * Sends the page view at once if stats for the date have already arrived. Otherwise it marks
     * tracking as pending for the next fetch of the selected date.
     */
    fun trackStats(date: String) {
        val stats = statsByDate[date]
        if (stats == null) {
            // Only one pending flag exists, without a date, so it is fulfilled by whichever date
            // is selected when a later fetch completes.
            trackingPending = true
            AppLog.warn("No Tracking stats found for date $date, trying again after next page load")
            return
        }
        serverSideTrackingRepository.trackPageView(stats)
    }
}
