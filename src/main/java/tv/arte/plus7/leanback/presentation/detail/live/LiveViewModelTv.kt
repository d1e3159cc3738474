/*
 * Loads the live page from the EMAC repository and publishes the current live program, its
 * geo-block result and a selection of live concert and live illico zones through LiveData. load
 * fetches on the IO dispatcher, walks the zones on the computation dispatcher and switches to the
 * main dispatcher to write LiveData. scheduleLoading wraps load in a loop that repeats every sixty
 * seconds. The view state becomes LoadedState when at least one zone is kept, otherwise an error.
 * selectedIndex is written during the zone walk and then packed into the published ZoneSelection.
 */
package tv.arte.plus7.leanback.presentation.detail.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dispatcher.DispatcherProvider
import state.ErrorState
import viewstate.LoadedState
import tv.arte.plus7.viewmodel.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.api.emac.EmacV3ItemTemplate
import tv.arte.plus7.api.emac.EmacV3Program
import tv.arte.plus7.api.emac.EmacV3Root
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.core.data.domain.geolocation.GeoLocationManager
import tv.arte.plus7.service.api.emac.EmacRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.viewmodel.EmacZone
import ui.ZoneModelConverter
import ui.ZoneSelection

/**
 * xitiKey is copied into the page statistics before each tracked page view.
 */
class LiveViewModelTv(
    private var analytics: Analytics,
    private var emacRepository: EmacRepository,
    private var preferenceFactory: PreferenceFactory,
    private var videoBlocker: VideoBlocker,
    private var geoLocationManager: GeoLocationManager,
    private var dispatcherProvider: DispatcherProvider,
    private var xitiKey: String?,
) : BaseViewModel() {

    /**
     * Reading this before the first scheduleLoading call throws, which is why scheduleLoading
     * checks isInitialized before cancelling.
     */
    lateinit var liveUpdateJob: Job

    /**
     * Compared by programId on every load, so the value and the geo-block check change only when a
     * different program goes live.
     */
    private val mutableLiveProgram = MutableLiveData<EmacV3Program>()
    val liveProgram = mutableLiveProgram as LiveData<EmacV3Program>

    private val mutableZoneSelection = MutableLiveData<ZoneSelection>()
    val zoneSelection = mutableZoneSelection as LiveData<ZoneSelection>

    /**
     * Holds the value returned by geoLocationManager.isVideoGeoBlocked for the current live
     * program.
     */
    private val mutablePlayAvailable = MutableLiveData<Boolean>()
    val playAvailable = mutablePlayAvailable as LiveData<Boolean>

    /**
     * Set when a LIVE_ILLICO teaser matches the live program; -1 means no match, and it is
     * reset to -1 at the start of each load.
     */
    private var selectedIndex = -1

    /**
     * A failed fetch sets ErrorState through fold. Exceptions thrown directly by the fold
     * callbacks are caught below and shown as an error.
     */
    override fun load(forceReload: Boolean) {
        Timber.d("load: LiveTV")

        viewModelScope.launch {
            val result = withContext(dispatcherProvider.io()) {
                emacRepository.fetchWithDefaults("LIVE", videoBlocker.language)
            }
            try {
                result.fold({ root: EmacV3Root ->
                    val zones = ArrayList<EmacZone>()
                    viewModelScope.launch {
                        withContext(dispatcherProvider.computation()) {
                            // Reset so that an index from the previous minute's load is not reused
                            // when no teaser matches now.
                            selectedIndex = -1
                            root.emacV3Zones.forEach {
                                // The first data element is cast to EmacV3Program. An empty list
                                // or another element type throws here.
                                if (it.displayOptions?.itemTemplate == EmacV3ItemTemplate.PROGRAM_CONTENT) {
                                    (it.dataElements[0] as EmacV3Program).let { emacV3ItemContent ->
                                        if (mutableLiveProgram.value?.programId != emacV3ItemContent.programId)
                                            // Example: a reload that returns the same programId
                                            // writes nothing and starts no new geo-block check.
                                            withContext(dispatcherProvider.main()) {
                                                mutableLiveProgram.value = emacV3ItemContent
                                                mutableLiveProgram.value?.let { amwfProgram ->
                                                    viewModelScope.launch {
                                                        mutablePlayAvailable.value =
                                                            geoLocationManager.isVideoGeoBlocked(
                                                                amwfProgram.programId
                                                            )

                                                    }
                                                }
                                            }
                                    }

                                } else {
                                    // All zones other than PROGRAM_CONTENT are converted with the
                                    // user's display setting. Only LIVE_CONCERTS and LIVE_ILLICO
                                    // zones are kept.
                                    val converter = ZoneModelConverter(
                                        it,
                                        videoBlocker, preferenceFactory.appPreferences().displaySetting()
                                    )
                                    if (converter.code == EmacModelEnums.CODE.LIVE_CONCERTS ||
                                        converter.code == EmacModelEnums.CODE.LIVE_ILLICO
                                    ) {
                                        // A null result from toZone drops the zone.
                                        converter.toZone()?.let { zone ->
                                            if (it.code?.codeEnum == EmacModelEnums.CODE.LIVE_ILLICO) {
                                                // Matches against the live program as set so far. If
                                                // the PROGRAM_CONTENT zone comes after this one, the
                                                // previous load's program is used. Example: teasers
                                                // A, B, C with live program B give selectedIndex 1,
                                                // with B selected and playing and A and C dimmed. If
                                                // several teasers match, the last index wins.
                                                zone.teasers?.forEachIndexed { index, teaser ->
                                                    if (teaser.programId == mutableLiveProgram.value?.programId) {
                                                        selectedIndex = index
                                                        teaser.isSelected = true
                                                        teaser.isPlaying = true
                                                    } else {
                                                        teaser.isDimmed = true
                                                    }
                                                }
                                            }
                                            zones.add(zone)
                                        }
                                    }
                                }
                            }

                            // An empty result shows an error even when a live program was
                            // published above.
                            if (zones.isEmpty()) {
                                withContext(dispatcherProvider.main()) {
                                    showError()
                                }
                            } else {
                                withContext(dispatcherProvider.main()) {
                                    setState(LoadedState)

                                    // Republishes only when the zone list differs. Analytics is
                                    // tracked only then, so a reload with identical zones sends no
                                    // page view.
                                    if (mutableZoneSelection.value == null
                                        || mutableZoneSelection.value?.zones != zones
                                    ) {
                                        mutableZoneSelection.value = ZoneSelection(selectedIndex, zones)

                                        // The x4 key is set on the stats object itself. A missing
                                        // xiti section passes null to trackPage.
                                        val xiti = root.stats?.xiti?.apply {
                                            x4 = xitiKey
                                        }
                                        analytics.trackPage(xiti)
                                    }
                                }
                            }
                        }
                    }
                }, { t ->
                    setState(ErrorState(t))
                })
            } catch (ex: Exception) {
                showError()
            }
        }
    }

    fun scheduleLoading() {
        // Reloads the live page every minute; after a failure the job is started again.
        if (::liveUpdateJob.isInitialized) liveUpdateJob.cancel()
        liveUpdateJob = viewModelScope.launch {
            try {
                while (true) {
                    withContext(dispatcherProvider.main()) {
                        // load launches its own coroutine, so this call returns at once and the
                        // delay does not wait for the fetch.
                        load()
                    }
                    delay(60000)
                }
            } catch (ex: CancellationException) {
                // Rethrown so that cancel stops the loop instead of being treated as a failure.
                throw ex
            } catch (ex: Exception) {
                Timber.e("liveUpdateJob: an error occurred while updating the live page")
                // Starts a fresh job whose first pass loads immediately.
                scheduleLoading()
            }
        }
    }


    /**
     * Creates the view model with the xitiKey supplied by the caller.
     */
    interface Factory {
        fun create(xitiKey: String?): LiveViewModelTv
    }
}
