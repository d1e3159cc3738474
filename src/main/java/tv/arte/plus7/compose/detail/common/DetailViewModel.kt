/*
 * Holds the loading, favourite and tracking logic the detail view models share. emacStateFlow
 * calls fetchEmacRoot and keeps the page's stats. It then picks the first zone the subclass marks
 * as a content zone and splits the page into that zone's first element and the remaining non-empty
 * zones. Subclasses turn the resulting EmacDetailState into their UI state with mapEmacState.
 * Loading an element also sets elementState and recomputes the favourite status, which
 * toggleFavourite depends on. Many members are aliases that read the same underlying flow or
 * value.
 */
package tv.arte.plus7.compose.detail.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import device.DeviceInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import reminder.FavouriteReminderStatus
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.domain.geolocation.GeoLocationManager
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.model.emac.EmacDataElement
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.result.ResultError
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.model.serversidetracking.SSTControlGroup
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.model.FavouriteStatus
import app.auth.AuthManager as UserStatusManager
import state.UiState as DetailUiState
import uistate.UiState as LiveUiState

/**
 * The base of the TV detail pages' view models (program, collection, live): loads the page of the
 * content id the subclass names, splits it into the page's own element (the single-content zone)
 * and the other zones, and keeps the favourite status and the watched positions the pages show.
 */
abstract class DetailViewModel(
    val emacRepository: EmacRepository,
    val preferenceFactory: PreferenceFactory,
    val dp: DispatcherProvider,
    val deviceInfo: DeviceInfo,
    val videoBlocker: VideoBlocker,
    val playerRepository: PlayerRepository?,
    val favouriteManager: FavouriteManager,
    val userStatusManager: UserStatusManager,
    val videoPositionManager: VideoPositionManager,
    val sstRepo: ServerSideTrackingRepository,
) : ViewModel() {

    /** The page's own element and the page's other zones. */
    data class DetailData(val element: EmacDataElement, val zones: List<EmacZoneModel>) {
        /**
         * Plain aliases: relatedItems and items both return the same zones list.
         */
        val dataElement: EmacDataElement get() = element
        val relatedItems: List<EmacZoneModel> get() = zones
        val items: List<EmacZoneModel> get() = zones
    }

    /** Where the pages come from. */
    val emacSource: EmacRepository get() = emacRepository

    /** The group the page's button clicks are tracked in. */
    open val controlGroup: SSTControlGroup? = null
    /**
     * Subclasses set controlGroup; while it stays null, trackButtonClick sends nothing.
     */
    open val sstControlGroup: SSTControlGroup? get() = controlGroup

    /** Each new value reloads the page. */
    val refreshTrigger = MutableStateFlow(0)
    /**
     * triggerFlow and refreshCounter both expose refreshTrigger itself.
     */
    val triggerFlow: StateFlow<Int> get() = refreshTrigger
    val refreshCounter: StateFlow<Int> get() = refreshTrigger

    /** The page's own element, once loaded. */
    val elementState = MutableStateFlow<EmacDataElement?>(null)
    /**
     * All three aliases read elementState, which emacStateFlow sets only when a content element
     * was found.
     */
    val emacData: StateFlow<EmacDataElement?> get() = elementState
    val emacText: StateFlow<EmacDataElement?> get() = elementState
    val emacElements: Flow<EmacDataElement?> get() = elementState

    /**
     * Holds the stats of the last successfully fetched page. trackingDelegate and trackButtonClick
     * read it when they track, so clicks before the first load carry null.
     */
    private var stats: Stats? = null

    /** Tracks the clicks on the page's teasers, with the page's stats. */
    val trackingDelegate = TeaserTrackingDelegate(sstRepo) { stats }

    /**
     * Starts as DISABLED until updateFavouriteStatus runs, so the favourite handling treats the
     * page as having nothing to favour.
     */
    private val favouriteState = MutableStateFlow(FavouriteReminderStatus(false, FavouriteStatus.DISABLED))
    val reminderStatusFlow: StateFlow<FavouriteReminderStatus> = favouriteState.asStateFlow()
    val reminderFlow: StateFlow<FavouriteReminderStatus> get() = reminderStatusFlow

    /** The watched positions of the app's language. */
    val progressFlow: StateFlow<List<ProgramProgress>> = videoPositionManager.observePositions()
        .map { list -> list.map { ProgramProgress(it.programId, it.seconds) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** The page of the subclass's content id; one of the three is overridden. */
    open suspend fun fetchEmacRoot(): Result2<ResultError, EmacRoot> = loadEmacRoot()
    /**
     * The default chain runs fetchEmacRoot, then loadEmacRoot, then loadCollection. A subclass
     * that overrides none of them gets a NoContent error.
     */
    open suspend fun loadEmacRoot(): Result2<ResultError, EmacRoot> = loadCollection()
    open suspend fun loadCollection(): Result2<ResultError, EmacRoot> = Result2.Error(Failure.NoContent)

    /**
     * Both default to false. A subclass that overrides neither never finds a content zone, and
     * every load ends in NoContent.
     */
    open fun isSingleProgramZone(zone: EmacZoneModel): Boolean = false
    open fun isSingleCollection(zone: EmacZoneModel): Boolean = false

    /** The zone that holds the page's own element. */
    fun isContentZone(zone: EmacZoneModel) = isSingleProgramZone(zone) || isSingleCollection(zone)

    fun refresh() {
        // A StateFlow emits only distinct values, so incrementing the counter makes every refresh
        // a new value.
        refreshTrigger.value++
    }

    /** Emits Loading, then the page split into its element and the other zones (or the failure). */
    fun emacStateFlow(): Flow<EmacDetailState> = flow {
        // Loading is emitted on every collection of this flow, before the fetch starts.
        emit(EmacDetailState.Loading)
        val result = when (val root = fetchEmacRoot()) {
            is Result2.Error -> root
            is Result2.Success -> {
                // The stats are kept even when no content element is found below.
                stats = root.data.stats
                // Only the first matching zone is used; any later matching zones stay among the
                // other zones.
                val mainZone = root.data.zones.firstOrNull { isContentZone(it) }
                val element = mainZone?.content?.data?.firstOrNull()
                // A missing zone, a missing content or data, or empty data all end in NoContent.
                if (element == null) {
                    Result2.Error(Failure.NoContent)
                } else {
                    elementState.value = element
                    // The favourite status is set for the new element before Loaded is emitted.
                    updateFavouriteStatus(element.programId)
                    // The identity check removes exactly the main zone object. Zones with null or
                    // empty data are dropped as well, so the zones [content, A with 2 items, B
                    // empty] give [A].
                    Result2.Success(DetailData(element, root.data.zones.filter { it !== mainZone && !it.content?.data.isNullOrEmpty() }))
                }
            }
        }
        // Loaded wraps both outcomes; an Error from the fetch passes through unchanged.
        emit(EmacDetailState.Loaded(result))
    }

    fun detailStateFlow(): Flow<EmacDetailState> = emacStateFlow()

    /** The UI state of a loaded page, Error for a failed one. */
    inline fun <S> mapEmacState(state: EmacDetailState, loading: S, error: (ResultError) -> S, block: (DetailData) -> S): S = when (state) {
        is EmacDetailState.Loading -> loading
        is EmacDetailState.Loaded -> when (val result = state.result) {
            is Result2.Success -> block(result.data)
            is Result2.Error -> error(result.failure)
        }
    }

    /**
     * These overloads fill in Loading and Error for the two UiState types, and Error keeps the
     * ResultError.
     */
    inline fun mapEmacState(state: EmacDetailState, block: (DetailData) -> DetailUiState): DetailUiState =
        mapEmacState(state, DetailUiState.Loading, { DetailUiState.Error(it) }, block)

    inline fun EmacDetailState.toUiState(block: (DetailData) -> DetailUiState): DetailUiState = mapEmacState(this, block)

    inline fun withDetailData(state: EmacDetailState, block: (DetailData) -> LiveUiState): LiveUiState =
        mapEmacState(state, LiveUiState.Loading, { LiveUiState.Error(it) }, block)

    /** Reads the favourite status of [programId]. */
    suspend fun initProgram(programId: String) = updateFavouriteStatus(programId)
    suspend fun fetchCollection(programId: String) = updateFavouriteStatus(programId)
    fun loadProgramDetails(programId: String) = updateFavouriteStatus(programId)

    /**
     * The order of checks matters. No program id gives DISABLED even when signed out, and a
     * signed-out user gets NOT_LOGGED_IN without favouriteManager being asked.
     */
    fun updateFavouriteStatus(programId: String?) {
        val signedIn = userStatusManager.getUserStatus() == UserStatus.SIGNED_IN
        val status = when {
            programId == null -> FavouriteStatus.DISABLED
            !signedIn -> FavouriteStatus.NOT_LOGGED_IN
            favouriteManager.isFavourite(programId) -> FavouriteStatus.FAVOURED
            else -> FavouriteStatus.NOT_FAVOURED
        }
        // The reminder flag here is always false; only favouriteStatus changes.
        favouriteState.value = FavouriteReminderStatus(false, status)
    }

    /** Adds the page's element to the favourites or removes it. */
    fun toggleFavourite() {
        // Does nothing before an element is loaded.
        val programId = elementState.value?.programId ?: return
        favouriteManager.toggleFavourite(programId)
        // The status is read again from favouriteManager after the toggle instead of being flipped
        // locally.
        updateFavouriteStatus(programId)
    }

    /** Whether the program may be played where the user is (not geo-blocked). */
    suspend fun hasVideoRights(geoLocationManager: GeoLocationManager, programId: String?) =
        !geoLocationManager.isVideoGeoBlocked(programId)

    suspend fun isGeoAllowed(geoLocationManager: GeoLocationManager, programId: String?) =
        hasVideoRights(geoLocationManager, programId)

    /**
     * isLive is true when either live sticker flag is set or the kind string is exactly LIVE. A
     * null title becomes an empty string.
     */
    fun toProgramUiModel(element: EmacDataElement) = ProgramUiModel(
        programId = element.programId,
        title = element.title.orEmpty(),
        subtitle = element.subtitle,
        description = element.shortDescription,
        imageUrl = element.imageUrl,
        durationLabel = element.durationLabel,
        isLive = element.isStickerFlagCurrentlyLive || element.isStickerFlagCurrentlyTvLive || element.emacKindString == "LIVE",
    )

    @JvmName("elementToProgramUiModel")
    fun EmacDataElement.toProgramUiModel() = toProgramUiModel(this)

    fun toTeaserUiModel(element: EmacDataElement, zone: EmacZoneModel, progress: List<ProgramProgress>): TeaserUiModel {
        // Progress is matched by program id, and the first matching entry wins.
        val seconds = progress.firstOrNull { it.programId == element.programId }?.seconds
        // The teaser's progress is the watched fraction: 600 seconds watched of a 2400-second
        // program gives 0.25. Without a watched position, or with a duration of 0 or null, it
        // stays null.
        val duration = element.durationInSeconds ?: 0
        return TeaserUiModel(
            programId = element.programId,
            title = element.title.orEmpty(),
            subtitle = element.subtitle,
            imageUrl = element.imageUrl,
            deeplink = element.deeplink,
            duration = duration,
            progress = if (seconds != null && duration > 0) seconds.toFloat() / duration else null,
            isLive = element.isStickerFlagCurrentlyLive || element.isStickerFlagCurrentlyTvLive || element.emacKindString == "LIVE",
            isCollection = element.kindIsCollection,
            zoneTitle = zone.title,
        )
    }

    /** The other zones of the page, each with its teasers. */
    fun mapRelatedItems(zones: List<EmacZoneModel>, progress: List<ProgramProgress>) = zones.buildCollectionItems(progress)

    /**
     * A zone without a title gets an empty section title, and a zone without data gives a section
     * with no items.
     */
    fun List<EmacZoneModel>.buildCollectionItems(progress: List<ProgramProgress>) = map { zone ->
        CollectionSection(zone.title.orEmpty(), zone.content?.data.orEmpty().map { toTeaserUiModel(it, zone, progress) })
    }

    /** Tracks a click on one of the page's buttons. */
    fun trackButtonClick(event: SSTButtonControlEvent) {
        // Without a control group, the click is not tracked.
        val group = sstControlGroup ?: return
        // The call runs on the IO dispatcher in viewModelScope, so it is cancelled when the view
        // model is cleared.
        viewModelScope.launch(dp.ioDispatcher) {
            // Any exception thrown by the tracking call is caught and discarded, so it never
            // reaches the page.
            runCatching { sstRepo.trackButtonClickEvent(stats, event, group) }
        }
    }

    fun trackButtonEvent(event: SSTButtonControlEvent) = trackButtonClick(event)
}
