/*
 * Turns a program's EMAC zones into screen content and pages more teasers into rows on request.
 * processZones sorts each zone by its item template into the program header, the play-next row, a
 * partner zone or the generic sliders, and stores the sliders in sliderZones. paginateZoneSlider
 * then fetches further pages on the io dispatcher and maps them, and slider pages are only
 * appended for positions that exist in sliderZones. Mapping runs on the computation dispatcher and
 * every view call switches to main. Favourite updates reach the view because getFavouriteState
 * registers the presenter with FavouriteManager, and detachView unregisters it.
 */
package tv.arte.plus7.mobile.presentation.playback

import device.DeviceInfo
import di.DispatcherProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import mapper.EmacZoneMapper
import presenter.BasePresenter
import result.RequestResult
import app.teaser.mapping.TeaserMapper
import tv.arte.plus7.api.emac.EmacV3DisplayOptions
import tv.arte.plus7.api.emac.EmacV3ItemTemplate
import tv.arte.plus7.api.emac.EmacV3Program
import tv.arte.plus7.api.emac.EmacV3ZoneModel
import tv.arte.plus7.api.presentation.ArteProgram
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.mobile.persistence.database.marshallers.misc.RemindersManager
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.presentation.teaser.TeaserUtils
import tv.arte.plus7.service.FavouriteManager
import tv.arte.plus7.service.api.emac.EmacV3Producer
import tv.arte.plus7.service.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import view.PlaybackView
import java.util.concurrent.TimeUnit

/**
 * Base presenter whose download, shop and loading hooks default to false or no-ops, so subclasses
 * opt in by overriding them.
 */
open class PlaybackPresenter<V : PlaybackView> : BasePresenter<V>(), FavouriteManager.Listener {
    lateinit var deviceInfo: DeviceInfo

    lateinit var emacProducer: EmacV3Producer

    lateinit var preferenceFactory: PreferenceFactory

    lateinit var serverTimeProvider: ServerTimeProvider

    lateinit var videoBlocker: VideoBlocker

    lateinit var dispatcherProvider: DispatcherProvider

    lateinit var favoriteManager: FavouriteManager

    lateinit var remindersManager: RemindersManager

    /**
     * Read once on first access, so later changes to the language preference are not seen here,
     * unlike the mappers below that read the preference on every call.
     */
    val language: RequestParamValues.Lang by lazy {
        preferenceFactory.languagePreference().get()
    }
    /**
     * Replaced on every onProgramLoaded call and read by onFavouriteChanged and
     * scheduleRightsReminder.
     */
    protected var currentProgram: ArteProgram? = null
    /**
     * Never reset here, so showProgram runs at most once per presenter and later loads only update
     * currentProgram.
     */
    private var isProgramShown = false
    /**
     * Lets at most one page request run at a time; calls made while it is active are dropped, not
     * queued.
     */
    private var paginationJob: Job? = null
    /**
     * Indexed by zonePosition during slider pagination and rebuilt on every processZones call.
     */
    private val sliderZones: MutableList<EmacV3ZoneModel> = ArrayList()
    private var lastNextPageUrl: String? = null

    fun onProgramLoaded(program: ArteProgram, isStandaloneContent: Boolean, isFavourite: Boolean, canBeDownloaded: Boolean, showShop: Boolean) {
        currentProgram = program
        if (!isProgramShown) {
            isProgramShown = true
            getView().showProgram(program, language, isStandaloneContent, isFavourite, canBeDownloaded, showShop)
        }
    }

    /**
     * Example: url A succeeds, and a second call with A is ignored; a call with B while A is still
     * loading is dropped and must be repeated later.
     */
    fun paginateZoneSlider(nextPageUrl: String, zonePosition: Int, displayOptions: EmacV3DisplayOptions?, useSquareTeaser: Boolean, isPlayNextZone: Boolean) {
        // The same page is not requested twice in a row
        if (nextPageUrl == lastNextPageUrl) return

        val job = paginationJob
        if (job == null || job.isCompleted) {
            // The second block notifies the view with the page URL and clears lastNextPageUrl, so
            // any page may be requested again afterwards.
            paginationJob = getCoroutineDelegate().launch({
                val result = withContext(dispatcherProvider.io()) {
                    emacProducer.fetchZonePage(nextPageUrl)
                }

                when (result) {
                    is RequestResult.Success -> {
                        if (!isPlayNextZone) {
                            handleTeasersPagination(zonePosition, result.data, displayOptions, useSquareTeaser)
                        } else {
                            handlePlayNextTeasersPagination(result.data, nextPageUrl)
                        }
                    }
                    is RequestResult.Failure -> {
                        withContext(dispatcherProvider.main()) {
                            // A slider failure is only reported for a position that still exists
                            // in sliderZones, which matches the check in handleTeasersPagination.
                            if (!isPlayNextZone && zonePosition in sliderZones.indices) {
                                getView().onZonePaginationFailed(zonePosition)
                            } else if (isPlayNextZone) {
                                getView().onPaginationFailed(nextPageUrl)
                            }
                        }
                    }
                }

                // This is set only after success, so a page that failed can be requested again.
                if (result is RequestResult.Success) lastNextPageUrl = nextPageUrl
            }, {
                getView().onPaginationFailed(nextPageUrl)
                lastNextPageUrl = null
            })
        }
    }

    /**
     * Zones are checked in a fixed order, and only those that match no earlier template and have
     * elements become sliders; a null list yields an empty showZones call.
     */
    suspend fun processZones(zones: List<EmacV3ZoneModel>?, programId: String) {
        withContext(dispatcherProvider.computation()) {
            // Cleared first so slider positions refer only to the zones of this call.
            sliderZones.clear()
            zones?.forEach { emacV3ZoneModel ->
                if (emacV3ZoneModel.displayOptions?.itemTemplate == EmacV3ItemTemplate.PROGRAM_CONTENT && emacV3ZoneModel.dataElements.isNotEmpty()) {
                    (emacV3ZoneModel.dataElements.first() as? EmacV3Program)?.let {
                        val favoritePair = getFavouriteState(it)
                        val canBeDownloaded = canBeDownloaded(it)
                        val showShop = shouldShowShop()
                        withContext(dispatcherProvider.main()) {
                            // The pair holds standaloneContent first and the favourite flag
                            // second, matching the parameter order of onProgramLoaded.
                            onProgramLoaded(it, favoritePair.first, favoritePair.second, canBeDownloaded, showShop)
                        }
                    }
                } else if (emacV3ZoneModel.displayOptions?.itemTemplate == EmacV3ItemTemplate.PLAYNEXT) {
                    val playNextZone = EmacZoneMapper(
                            emacV3ZoneModel,
                            false,
                            false,
                            deviceInfo.isTablet,
                            videoBlocker,
                            preferenceFactory.languagePreference().get()
                    ).toEmacZone()
                    withContext(dispatcherProvider.main()) {
                        // Nothing is shown when the mapper returns null or no teasers, and the
                        // zone is still never added to sliderZones.
                        playNextZone?.takeIf { !it.teasers.isNullOrEmpty() }?.let {
                            getView().showPlayNextZone(it, emacV3ZoneModel.title, programId)
                        }
                    }
                } else if (emacV3ZoneModel.displayOptions?.itemTemplate == EmacV3ItemTemplate.PARTNER && emacV3ZoneModel.dataElements.isNotEmpty()) {
                    withContext(dispatcherProvider.main()) {
                        getView().showPartnerZone(emacV3ZoneModel)
                    }
                } else if (emacV3ZoneModel.dataElements.isNotEmpty()) {
                    sliderZones.add(emacV3ZoneModel)
                }
            }

            // Zones whose mapping returns null are left out of the list passed to the view.
            val emacZones = sliderZones.mapNotNull { buildZoneConfig(it).toEmacZone() }
            withContext(dispatcherProvider.main()) {
                getView().showZones(emacZones)
            }
        }
    }

    open fun shouldShowShop(): Boolean {
        return false
    }

    private suspend fun handleTeasersPagination(
            zonePosition: Int,
            emacV3ZoneModel: EmacV3ZoneModel,
            displayOptions: EmacV3DisplayOptions?,
            useSquareTeaser: Boolean
    ) {

        // Guards against a position left over from an earlier processZones call that produced
        // fewer sliders.
        if (zonePosition < 0 || zonePosition >= sliderZones.size) return

        val teasers = withContext(dispatcherProvider.computation()) {
            // A missing showItemTitle counts as true, so titles stay visible unless the options
            // turn them off.
            TeaserMapper.mapZoneTeasers(
                    emacV3ZoneModel.dataElements,
                    !(displayOptions?.showItemTitle ?: true),
                    videoBlocker,
                    preferenceFactory.languagePreference().get(),
                    false,
                    TeaserUtils.getTeaserLayout(displayOptions),
                    useSquareTeaser,
                    TeaserUtils.getTeaserStyle(displayOptions)
            )
        }

        withContext(dispatcherProvider.main()) {
            // Passes the new page's nextPage so the view can ask for the page after it.
            getView().appendZoneTeasers(teasers, zonePosition, emacV3ZoneModel.nextPage)
        }
    }

    private suspend fun handlePlayNextTeasersPagination(
            emacV3ZoneModel: EmacV3ZoneModel,
            nextPageUrl: String
    ) {
        val teasers = withContext(dispatcherProvider.computation()) {
            TeaserMapper.mapPlayNextTeasers(
                    emacV3ZoneModel.dataElements,
                    videoBlocker,
                    language,
                    deviceInfo.isTablet
            )
        }

        withContext(dispatcherProvider.main()) {
            getView().appendPlayNextTeasers(nextPageUrl, teasers, emacV3ZoneModel.nextPage)
        }
    }

    /**
     * Removing before putting means the presenter follows only the most recent program; the result
     * pairs standaloneContent with the current favourite flag.
     */
    fun getFavouriteState(program: EmacV3Program): Pair<Boolean, Boolean> {
        favoriteManager.removeListener(this)
        favoriteManager.listeners.put(this, program.programId)
        return Pair(
                program.standaloneContent,
                favoriteManager.isFavourite(program.programId)
        )
    }

    open fun canBeDownloaded(program: ArteProgram): Boolean {
        return false
    }

    /**
     * Unregisters from FavouriteManager before dropping the view, so favourite callbacks no longer
     * reach a detached view.
     */
    override fun detachView() {
        favoriteManager.removeListener(this)
        viewReference?.let {
            it.clear()
            viewReference = null
        }
    }

    /**
     * Changes for any other program are ignored.
     */
    override fun onFavouriteChanged(programId: String, flag: Boolean) {
        if (currentProgram?.programId == programId) {
            getView().updateFavouriteState(flag, programId)
        }
    }

    /**
     * Adds a reminder only for a VOD program when notifications and the rights-end reminder
     * preference are both enabled.
     */
    fun scheduleRightsReminder(limitToOneYear: Boolean) {
        currentProgram?.let { program ->
            if (program.isVODType() && preferenceFactory.areNotificationsEnabled() && preferenceFactory.rightsEndReminderPreference().get()) {
                val rightsEndTime = program.rightsEnd
                val currentServerTime = serverTimeProvider.currentTimeMillis()
                // toHours truncates, so rights ending in 23 h 59 min give 23 and fail the one-day
                // minimum.
                val hoursDiff = TimeUnit.MILLISECONDS.toHours(rightsEndTime - currentServerTime)

                // The rights must end at least a day from now, and at most a year from now when limited
                if (rightsEndTime > 0L &&
                        (if (limitToOneYear) hoursDiff in 24..8760
                        else hoursDiff >= 24)
                ) {
                    remindersManager.addReminder(program)
                }
            }
        }
    }

    /**
     * Uses the same mapper arguments as the play-next zone in processZones, with the language read
     * fresh from preferences.
     */
    fun buildZoneConfig(zone: EmacV3ZoneModel): EmacZoneMapper {
        return EmacZoneMapper(
                zone,
                false,
                false,
                deviceInfo.isTablet,
                videoBlocker,
                preferenceFactory.languagePreference().get()
        )
    }

    open fun loadProgram(programId: String, refresh: Boolean = false) {}

    open fun retry() {}

    open fun startPlayback(programId: String, fromStart: Boolean, autoPlay: Boolean) {}
}
