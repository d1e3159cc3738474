/*
 * Loads one program's detail data for the TV screen and exposes it as LiveData. Creation calls
 * load, which fetches the program root from the repository on the io dispatcher. handleProgram
 * then walks its zones on a background dispatcher: it takes the program from the program-content
 * zone, works out rights and geo-blocking, and keeps only the zones whose layouts are shown. After
 * that, retrieveFavouriteStatus sets the favourite state, and listener callbacks keep it current
 * until onCleared. progress, seriesParent and playable are derived from the program, the rights
 * and the geo-block values.
 */
package tv.arte.plus7.leanback.presentation.detail.program

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dispatcher.DispatcherProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Log
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.api.emac.EmacV3ItemTemplate
import tv.arte.plus7.api.emac.EmacV3ParentCollectionElement
import tv.arte.plus7.api.emac.EmacV3Program
import tv.arte.plus7.api.emac.EmacV3Root
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.persistence.database.VideoPositionManager
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.presentation.arteclub.FavouriteStatus
import tv.arte.plus7.presentation.util.combineWith
import tv.arte.plus7.service.FavouriteManager
import tv.arte.plus7.service.GeoLocationManager
import tv.arte.plus7.service.api.emac.EmacRepository
import tv.arte.plus7.service.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.util.userstatus.UserStatusManager
import tv.arte.plus7.viewmodel.EmacZone
import tvzones.TvZoneWrapper
import viewstate.ErrorState
import viewstate.LoadedState

/**
 * programId and analyticsLabel come from the assisted Factory, while the other dependencies are
 * injected. videoPositionManager is only a constructor parameter because it is used just to build
 * progress.
 */
class ProgramDetailViewModelTv @AssistedInject constructor(
    private val analytics: Analytics,
    private val emacRepository: EmacRepository,
    private val serverTimeProvider: ServerTimeProvider,
    private val preferenceFactory: PreferenceFactory,
    private val userStatusManager: UserStatusManager,
    private val videoBlocker: VideoBlocker,
    private val favouriteManager: FavouriteManager,
    private val dispatcherProvider: DispatcherProvider,
    private val geoLocationManager: GeoLocationManager,
    @Assisted private val programId: String,
    @Assisted private val analyticsLabel: String?,
    videoPositionManager: VideoPositionManager
) : BaseViewModel(), FavouriteManager.FavouriteListener {

    @AssistedFactory
    interface Factory {
        /**
         * The factory takes a non-null label, although the constructor also accepts null.
         */
        fun create(programId: String, analyticsLabel: String): ProgramDetailViewModelTv
    }

    private val _favouriteStatus = MutableLiveData<FavouriteStatus>()
    val favouriteStatus: LiveData<FavouriteStatus>
        get() = _favouriteStatus

    private val _rightsAvailable = MutableLiveData<Boolean>()
    val rightsAvailable: LiveData<Boolean>
        get() = _rightsAvailable

    private val _program = MutableLiveData<EmacV3Program>()
    val program: LiveData<EmacV3Program>
        get() = _program

    private val _zones = MutableLiveData<List<EmacZone>>()
    val zones: LiveData<List<EmacZone>>
        get() = _zones

    private val _geoBlocked = MutableLiveData<Boolean>()
    val geoBlocked: LiveData<Boolean>
        get() = _geoBlocked

    /**
     * Percentage watched, computed as position divided by the program's durationInSeconds, times
     * 100. For example, position 300 with duration 1200 gives 25. The result is 0 when the
     * program, its duration or the stored position is missing.
     */
    val progress = videoPositionManager.getVideoPosition(programId).combineWith(program) data@{ it, program ->
        val durationInSeconds = program?.durationInSeconds?.toFloat() ?: return@data 0
        ((it?.position ?: return@data 0) / durationInSeconds * 100).toInt()
    }

    val seriesParent = MediatorLiveData<EmacV3ParentCollectionElement?>().apply {
        // Picks the first parent collection whose catalog type is SERIES. It is null when there is
        // no such entry or no parent collection at all.
        addSource(program) { value = it.parentCollection?.firstOrNull { it.catalogType == EmacV3ParentCollectionElement.CatalogType.SERIES } }
    }

    /**
     * True only when rights are available and geoBlocked is explicitly false. If rights arrive
     * before the geo check has run, this stays false until geoBlocked becomes false.
     */
    val playable = MediatorLiveData<Boolean>().apply {
        addSource(rightsAvailable, Observer { value = it && geoBlocked.value == false })
        addSource(geoBlocked, Observer { value = rightsAvailable.value == true && !it })
    }

    init {
        // Loading starts as soon as the view model is created, so observers get data without
        // calling load themselves.
        load()
    }

    override fun load(forceNetworkCall: Boolean) {
        Log.debug("load: $programId")

        startLoading(forceNetworkCall)

        viewModelScope.launch {
            // The fetch runs on io, and the returned result is folded into a success branch and a
            // failure branch back in viewModelScope.
            val emacProgramResult = withContext(dispatcherProvider.io()) {
                emacRepository.getProgram(programId)
            }

            // Exceptions thrown while processing the received data end up in showError instead of
            // escaping the coroutine.
            try {
                emacProgramResult.fold(
                    { onDataReceived(it) },
                    { setViewState(ErrorState(it)) }
                )
            } catch (exception: Exception) {
                showError()
            }
        }
    }

    private suspend fun isProgramGeoBlocked() {
        // This sets LiveData directly, so it relies on being called from the main context, as
        // handleProgram does.
        _geoBlocked.value = geoLocationManager.isVideoGeoBlocked(programId)
    }

    private suspend fun onDataReceived(emacItem: EmacV3Root) {
        // handleProgram fills this list with the zones to display.
        val emacVideos = ArrayList<EmacZone>()

        withContext(dispatcherProvider.background()) {
            handleProgram(emacItem, emacVideos)
        }

        // Runs after zone processing in viewModelScope, whose dispatcher allows
        // retrieveFavouriteStatus to set LiveData values directly.
        retrieveFavouriteStatus()
    }

    private suspend fun handleProgram(
        emacItem: EmacV3Root,
        emacZones: ArrayList<EmacZone>
    ) {

        for (emacZone in emacItem.emacV3Zones) {

            // extract program from zone
            if (emacZone.displayOptions?.itemTemplate == EmacV3ItemTemplate.PROGRAM_CONTENT) {
                // Only the first data element is treated as the program. If this throws, the
                // exception is caught by the try block in load.
                val emacProgram = emacZone.dataElements[0] as EmacV3Program

                // The switch to main is needed because _program is assigned here and its value is
                // read back right away.
                withContext(dispatcherProvider.main()) {
                    _program.value = emacProgram

                    program.value?.let {
                        val now = serverTimeProvider.getServerTime()
                        val rightsBegin = it.videoRightsBeginLong
                        val rightsEnd = it.videoRightsEndLong
                        // Trailers and clips are always available. Other kinds need begin <= now <
                        // end. For example, with now=1000, begin=500 and end=2000 the result is
                        // true. With begin=1500 the result is false and a wait of 500 is
                        // scheduled.
                        _rightsAvailable.value = when {
                            it.kindEnum == RequestParamValues.Kind.TRAILER -> true
                            it.kindEnum == RequestParamValues.Kind.CLIP -> true
                            rightsBegin <= now && now < rightsEnd -> true
                            else -> {
                                // rights start later: mark the program available once they begin
                                if (rightsBegin > now) {
                                    // Launched in viewModelScope, so the pending wait is cancelled
                                    // if the view model is cleared first. delay treats the
                                    // difference as milliseconds.
                                    viewModelScope.launch {
                                        withContext(dispatcherProvider.io()) {
                                            delay(rightsBegin - now)
                                            withContext(dispatcherProvider.main()) {
                                                _rightsAvailable.value = true
                                            }
                                        }
                                    }
                                }
                                false
                            }
                        }
                    }

                    isProgramGeoBlocked()
                }

                // Drops any earlier registration of this view model before registering again for
                // programId, which matters when load runs more than once.
                favouriteManager.unregisterListener(this@ProgramDetailViewModelTv)
                favouriteManager.registerListener(programId, this@ProgramDetailViewModelTv)
            }

            // build the zone and keep it if its layout is shown
            val zoneWrapper = TvZoneWrapper(
                emacZone,
                videoBlocker,
                preferenceFactory.getUserPreferences().getContentFilter()
            )

            // A zone is kept when it is program content with a SINGLE layout, or when it has a
            // HORIZONTAL layout. Zones for which toEmacZone returns null are skipped.
            val zoneOptions = zoneWrapper.zoneModel.displayOptions
            if (zoneOptions != null &&
                ((zoneOptions.itemTemplate == EmacV3ItemTemplate.PROGRAM_CONTENT
                    && zoneOptions.zoneLayout == EmacModelEnums.ZoneLayout.SINGLE)
                    || zoneOptions.zoneLayout == EmacModelEnums.ZoneLayout.HORIZONTAL)) {

                zoneWrapper.toEmacZone()?.let {
                    emacZones.add(it)
                }
            }
        }

        // If no zone survived the filter, the screen shows an error rather than an empty loaded
        // state.
        if (emacZones.isEmpty()) {
            withContext(dispatcherProvider.main()) {
                showError()
            }
        } else {
            withContext(dispatcherProvider.main()) {
                setViewState(LoadedState)

                _zones.value = emacZones

                // analytics query program
                analytics.trackPageView(emacItem.stats?.xiti?.apply {
                    // The label is written into the stats object itself before tracking. When
                    // stats or xiti are missing, null is passed to trackPageView.
                    this.x4 = analyticsLabel
                })
            }
        }
    }

    /**
     * Registers for favourite changes first. Logged-in users get FAVOURED or NOT_FAVOURED from a
     * background query. Everyone else gets NOT_LOGGED_IN.
     */
    suspend fun retrieveFavouriteStatus() {
        favouriteManager.registerListener(programId, this@ProgramDetailViewModelTv)
        _favouriteStatus.value = when (userStatusManager.isUserLoggedIn(true)) {
            true -> withContext(dispatcherProvider.background()) {
                when (favouriteManager.isFavourite(programId)) {
                    true -> FavouriteStatus.FAVOURED
                    else -> FavouriteStatus.NOT_FAVOURED
                }
            }
            else -> FavouriteStatus.NOT_LOGGED_IN
        }
    }

    /**
     * The programId argument is not checked; any callback overwrites the status with the value of
     * favoured.
     */
    override fun onFavouriteChanged(
        programId: String,
        favoured: Boolean
    ) {
        _favouriteStatus.value = if (favoured) FavouriteStatus.FAVOURED else FavouriteStatus.NOT_FAVOURED
    }

    override fun onFavouriteListRefreshed() {
        // After a list refresh this view model stops listening, so the status only updates again
        // once a later load registers it anew.
        favouriteManager.unregisterListener(this)
    }

    override fun onCleared() {
        // Unregistering here stops the manager from calling back into a cleared view model.
        favouriteManager.unregisterListener(this)
        super.onCleared()
    }
}
