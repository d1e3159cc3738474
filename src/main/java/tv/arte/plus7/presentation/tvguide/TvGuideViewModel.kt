/*
 * Loads TV guide listings day by day and publishes them to the screen as a TvGuideState through
 * state. loadForDate either rebuilds the state from per-date caches or fetches the day's root from
 * EmacRepository on the IO dispatcher. The root is split into highlight stage teasers and listing
 * teasers, and both are cached along with the day's stats. Each result is checked against
 * selectedDate before it is emitted, so answers for a day the user has left are cached but not
 * shown. trackStats and loadForDate share trackingPending, so server-side tracking requested
 * before a day's stats arrive runs once they do.
 */
package tv.arte.plus7.presentation.tvguide

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.api.emac.EmacModelEnums
import tv.arte.plus7.api.emac.Stats
import tv.arte.plus7.api.util.date.ArteDate
import tv.arte.plus7.api.util.date.ArteDateHelper
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.service.api.emac.EmacRepository
import tv.arte.plus7.service.api.emac.EmacTeaserFactory
import tv.arte.plus7.service.coroutine.DispatcherProvider
import tv.arte.plus7.service.gcm.AirshipSDK
import tv.arte.plus7.service.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import device.DeviceInfo
import tv.arte.plus7.util.ErrorState
import tv.arte.plus7.util.Failure
import tv.arte.plus7.util.Idle
import tv.arte.plus7.util.LoadingState
import tv.arte.plus7.util.RalsaNoFactory
import tv.arte.plus7.viewmodel.BaseViewModel
import tv.arte.plus7.viewmodel.TeaserItem
import java.util.HashMap
import kotlin.math.max

/**
 * Subclasses supply isSignedIn, which decides whether a cached day also needs stage teasers before
 * it can be reused.
 */
abstract class TvGuideViewModel(
    private val analytics: Analytics,
    private val deviceInfo: DeviceInfo,
    private val dispatcherProvider: DispatcherProvider,
    private val emacRepository: EmacRepository,
    private val preferenceFactory: PreferenceFactory,
    private val serverTimeProvider: ServerTimeProvider,
    private val videoBlocker: VideoBlocker,
    private val serverSideTrackingRepository: ServerSideTrackingRepository
) : BaseViewModel() {

    /**
     * Limits the Xiti event to one per view model; the flag flips only after a fetch returns
     * non-null stats.
     */
    private var analyticsSent = false

    /**
     * Holds the day on screen in the API query format. When it is blank, refresh loads nothing,
     * and every async result is compared against it.
     */
    var selectedDate: String = ""

    private val todaysString by lazy {
        ArteDateHelper.ARTE_API_QUERY_FORMAT.print(serverTimeProvider.now())
    }

    private val stateLiveData: MutableLiveData<TvGuideState> = MutableLiveData()
    val state: LiveData<TvGuideState> = stateLiveData

    /**
     * Caches keyed by the same date string passed to loadForDate; entries are only added or
     * overwritten, never removed here.
     */
    private val listTeasersByDate: HashMap<String, List<TeaserItem>> = hashMapOf()
    private val stageTeasersByDate: HashMap<String, List<TeaserItem>> = hashMapOf()
    /**
     * Also stores null when a fetch returned no stats, and trackStats treats that the same as a
     * missing entry.
     */
    private val statsByDate: HashMap<String, Stats?> = hashMapOf()

    // set when tracking was requested before the stats for the selected date were loaded
    private var trackingPending = false

    override fun refresh(force: Boolean) {
        setLoading(force)

        // loadForDate returns right after launching a fetch, so the Idle below is set before any
        // network answer, and the coroutine sets the final state later.
        selectedDate.takeIf { it.isNotBlank() }?.run(::loadForDate)

        setState(Idle)
    }

    fun findCurrentIndex(date: String, items: List<TeaserItem>): Int {
        val selectedDate = ArteDate.from(date, ArteDateHelper.ARTE_API_QUERY_FORMAT)
        val currentDate = serverTimeProvider.currentDate()
        // Only today gets a computed position; any other day starts at the top.
        val today = selectedDate?.isToday(currentDate) == true

        return if (today) {
            for ((i, item) in items.withIndex()) {
                // Items with an empty display title are skipped, so they can never be chosen as
                // the current one.
                if (currentDate?.run { item.displayTitle().isNotEmpty() && item.broadcastArteDate.isLaterOrEqualThan(this) } == true) {
                    // For broadcasts at 08:00, 10:00 and 12:00 and a server time of 11:00, index 2
                    // is the first at or after now, so 1 is returned, the programme still on air;
                    // a match at index 0 stays 0.
                    return max(i - 1, 0)
                }
            }
            // Nothing starts later than now, so the last item counts as current; an empty list
            // yields -1.
            items.size - 1
        } else {
            0
        }
    }

    abstract fun isSignedIn(): Boolean

    fun loadForDate(date: String) {
        zi.a_2.a.b("loadForDate: $date")

        if (!isSignedIn()) setLoading(true)

        // Signed out, cached listings are enough; signed in, stage teasers must be cached too.
        // Since only non-empty stage lists are cached, a signed-in day without highlights is
        // fetched again on every call.
        if (!isSignedIn() && listTeasersByDate.containsKey(date) || (isSignedIn() && listTeasersByDate.containsKey(date) && stageTeasersByDate.containsKey(date))) {
            zi.a_2.a.b("Using local data for $date")
            listTeasersByDate[date]?.let { teasers ->
                if (selectedDate == date) {
                    if (uiState.value is LoadingState) {
                        setState(Idle)
                    }
                    val list = RalsaNoFactory.create(teasers.toList())
                    val currentIndex = findCurrentIndex(date, teasers)
                    stateLiveData.value = TvGuideState(date, list, currentIndex, stageTeasersByDate[date] ?: emptyList())
                }
            }
        } else {
            zi.a_2.a.b("Loading data for $date from API")

            viewModelScope.launch {
                // Only the fetch runs on the IO dispatcher; fold's first lambda handles the root
                // and the second handles the failure.
                withContext(dispatcherProvider.io()) {
                    emacRepository.fetchRoot(date)
                }.fold({ root ->
                    val stats = root.stats
                    updateStats(stats)

                    if (!analyticsSent) {
                        stats?.run {
                            analytics.trackXitiEvent(xiti)
                            analyticsSent = true
                        }
                    }

                    statsByDate[date] = stats

                    // Completes an earlier trackStats call that found no stats, but only if this
                    // day is still the selected one.
                    if (trackingPending && selectedDate == date) {
                        stats?.run(serverSideTrackingRepository::track)
                        trackingPending = false
                    }

                    val stageTeasers = withContext(dispatcherProvider.io()) {
                        root.zones.firstOrNull { zone -> zone.code == EmacModelEnums.CODE.TV_GUIDE_HIGHLIGHTS }?.let { zone ->
                            EmacTeaserFactory.createStageTeasers(zone.content?.data ?: emptyList(), videoBlocker, preferenceFactory.appPreferences().language(), deviceInfo.isTablet)
                        } ?: emptyList()
                    }

                    val teasers = withContext(dispatcherProvider.io()) {
                        EmacTeaserFactory.createZoneTeasers(root.zones, videoBlocker, preferenceFactory.appPreferences().language(), EmacModelEnums.CODE.TV_GUIDE_LISTING)
                    }

                    // Empty results are not cached, so a later call for this day fetches again.
                    if (stageTeasers.isNotEmpty()) {
                        stageTeasersByDate[date] = stageTeasers
                    }

                    if (teasers.isNotEmpty()) {
                        listTeasersByDate[date] = teasers
                        if (selectedDate == date) {
                            // Airship event for opening the TV guide on this day
                            if (AirshipSDK.isEnabled) {
                                // The event is built only when AirshipSDK.isEnabled, carrying the
                                // selected day converted with openingDateForAirship.
                                val eventBuilder = od.g_2.a_2(AirshipSDK.Event.OPENED_TV_GUIDE.value)
                                eventBuilder.a(
                                    AirshipSDK.Property.OPENED_TV_GUIDE_DAY.value,
                                    ArteDate.from(date, ArteDateHelper.ARTE_API_QUERY_FORMAT).openingDateForAirship
                                )
                                od.g_2(eventBuilder).i()
                            }
                            val list = RalsaNoFactory.create(teasers.toList())
                            val currentIndex = findCurrentIndex(date, teasers)
                            if (uiState.value is LoadingState) {
                                setState(Idle)
                            }
                            stateLiveData.value = TvGuideState(date, list, currentIndex, stageTeasers)
                        }
                    } else {
                        if (selectedDate == date) {
                            // The day returned no listings, so the shown state is cleared rather
                            // than left at the previous day.
                            clearState()
                        }
                    }
                }, { error ->
                    if (selectedDate == date) {
                        setState(ErrorState(error))
                    }
                })
            }
        }
    }

    fun trackStats(date: String) {
        // A missing entry and a stored null both fall through to the run block, which defers
        // tracking until the next fetch that returns stats for the selected date.
        statsByDate[date]?.run(serverSideTrackingRepository::track)
            ?: run {
                trackingPending = true
                zi.a_2.a.g("No Tracking stats found for date $date, trying again after next page load")
            }
    }
}
