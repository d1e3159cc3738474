/*
 * Loads the concert guide from the EMAC data facade and exposes it as a single Zone through
 * LiveData. onConnectionChanged starts the fetch on the IO dispatcher, maps the returned zones to
 * teasers and groups them by month. It then switches to the main dispatcher to track the page
 * view, store the stats, mark content and publish the zone. Mapping or grouping errors and
 * repository errors become a failure UI state instead of a zone.
 */
package tv.arte.plus7.mobile.presentation.concertguide

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.program.Teaser
import app.program.Zone
import device.DeviceInfo
import emac.EmacDataFacade
import app.teaser.mapping.ZoneItemFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.emac2.EmacTeaserMapper
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.model.util.date.ArteDate
import tv.arte.plus7.core.model.util.date.ArteDateHelper
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.tempshared.UiStateViewModel
import tv.arte.plus7.mobile.presentation.base.composebase.OrderComparator
import app.favourite.ContentState
import app.favourite.Failure as FailureState
import java.util.Calendar
import java.util.Locale

class ConcertGuideViewModel(
    private val deviceInfo: DeviceInfo,
    private val emacRepository: EmacDataFacade,
    private val dispatcherProvider: DispatcherProvider,
    val serverSideTrackingRepository: ServerSideTrackingRepository,
    private val videoBlocker: VideoBlocker,
    private val preferenceFactory: PreferenceFactory
) : UiStateViewModel() {

    /**
     * Written through value, so each write here runs on the main dispatcher.
     */
    private val mutableState = MutableLiveData<Zone>()
    val state: LiveData<Zone> = mutableState

    /** Tracking stats of the guide last loaded. */
    val stats: Stats?
        get() = trackingStats

    init {
        // Passing false leaves the loading indicator off and keeps state unset, but the fetch
        // still starts.
        onConnectionChanged(false)
    }

    override fun onConnectionChanged(isConnected: Boolean) {
        if (isConnected) {
            // The empty placeholder zone replaces any earlier list while the reload runs.
            mutableState.value = Zone(title = null, codeString = "", ralsaNo = ArrayList())
        }
        setLoadingState(isConnected)
        // The network fetch and the teaser mapping both run off the main thread.
        viewModelScope.launch(dispatcherProvider.ioDispatcher) {
            when (val result = emacRepository.fetchStreams(emacId = "CONCERT_GUIDE")) {
                is Result2.Success -> {
                    val root = result.data
                    try {
                        // Items that the mapper returns which are not Teaser are dropped by
                        // filterIsInstance before grouping.
                        val concertZone = groupByMonth(
                            EmacTeaserMapper.mapZoneToTeasers(
                                emacZones = root.zones,
                                videoBlocker = videoBlocker,
                                language = preferenceFactory.languagePreferences.getLanguage(),
                                code = EmacModelEnums.CODE.CONCERT_GUIDE_LISTING,
                                showAvailability = false,
                                layoutType = TeaserLayoutType.LISTING_CONCERT,
                                showDescription = false
                            ).filterIsInstance<Teaser>()
                        )
                        val zone4List = ZoneItemFactory.createZone(concertZone)
                        withContext(dispatcherProvider.mainDispatcher) {
                            val tracking = root.stats
                            tracking?.let {
                                serverSideTrackingRepository.trackPageView(it)
                            }
                            storeTrackingStats(tracking)
                            // The UI state switches to content before the new zone is posted, so
                            // observers of state see the list only after that switch.
                            updateUiState(ContentState)
                            mutableState.value = zone4List
                        }
                    } catch (e: Exception) {
                        withContext(dispatcherProvider.mainDispatcher) {
                            updateUiState(FailureState(Failure.unknownResult))
                        }
                    }
                }

                is Result2.Error -> {
                    // A new main-dispatcher coroutine reports the repository's own failure.
                    viewModelScope.launch(dispatcherProvider.mainDispatcher) {
                        updateUiState(FailureState(result.failure))
                    }
                }
            }
        }
    }

    // Sorts the teasers and inserts a month subheader before the first teaser of each month.
    fun groupByMonth(concertTeasers: List<Teaser>): ArrayList<Teaser> {
        val teasers = ArrayList<Teaser>()
        // A sorted copy is taken, so the caller's list is not reordered.
        val sortedTeasers = ArrayList(concertTeasers.sortedWith(OrderComparator(1)))

        // Holds the Calendar.MONTH value (0–11) of the last header emitted.
        var activeIndex: Int? = null
        sortedTeasers.forEach { item ->
            val date = ArteDate.from(item.slug, ArteDateHelper.ARTE_API_EMAC_FORMAT)
            val calendar: Calendar = Calendar.getInstance().apply { timeInMillis = date.toMilliseconds() }
            val current = calendar[Calendar.MONTH]

            // Only the month field is compared, not the year. For sorted teasers in March, March
            // and April, the output is header, t1, t2, header, t3.
            if (activeIndex == null || activeIndex != current) {
                activeIndex = current
                val header = Teaser(
                    title = ArteDateHelper.format(ArteDateHelper.CONCERT_HEADER_DATE_FORMAT, date, preferenceFactory.languagePreferences.getLanguage())
                        .let { it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1) },
                    teaserType = TeaserLayoutType.SUBHEADER
                )
                teasers.add(header)
            }
            teasers.add(item)
        }
        // The size equals the number of teasers plus one header per month change.
        return teasers
    }
}
