/*
 * A TV home-page view model built on the shared HomeViewModel. It puts a title zone above
 * recommended zones and picks the teaser to focus first. For a locked top teaser it checks video
 * availability on the IO dispatcher and only then publishes the zones. The published zones are
 * exposed as LiveData of focused teasers and rows, and the next unshown tooltip is read from
 * shared preferences. After a favourite toggle, favourites load again six seconds later unless a
 * FavouriteObserver has reported the toggle undone; each new toggle replaces the previous observer
 * and load-state flag.
 */
package tv.arte.plus7.leanback.presentation.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import android.net.Uri
import app.program.ProgramTeaser
import model.FocusedZones
import tracking.ZoneTrackingData
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.ui.home.ZoneTeaserBuilder
import app.navigation.model.NavigationObject
import tv.arte.plus7.leanback.presentation.rows.RowBuilder
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import device.DeviceInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.AuthenticatedContent
import models.SearchItem
import models.SearchResultZones
import models.SearchZone
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.domain.model.common.AuthenticatedContentId
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.common.TooltipType
import tv.arte.plus7.core.model.emac.EmacDisplayOptionTemplate
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.core.model.result.Result2 as DataResult
import tv.arte.plus7.core.model.result.ResultError
import tv.arte.plus7.core.model.util.EmacKindUtils
import tv.arte.plus7.core.preferences.ArtePreferences
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.preferences.TooltipPreferences
import tv.arte.plus7.core.ui.home.HomeViewModel
import tv.arte.plus7.core.ui.home.HomeZone
import tv.arte.plus7.core.ui.navigation.DeepLinkResolver
import tv.arte.plus7.leanback.presentation.tooltip.TooltipTypeTv
import app.auth.AuthManager as UserStatusManager

/**
 * Built through the assisted Factory below, which supplies the page code, section, cache flag and
 * recommendations flag; every other dependency is injected, and all but playerRepository and
 * favouriteManager are handed straight to HomeViewModel.
 */
class HomeViewModelTv @AssistedInject constructor(
    deepLinkResolver: DeepLinkResolver,
    deviceInfo: DeviceInfo,
    dispatcherProvider: DispatcherProvider,
    emacRepository: EmacRepository,
    preferenceFactory: PreferenceFactory,
    myArteRepository: MyArteRepository,
    private val playerRepository: PlayerRepository,
    serverTimeProvider: ServerTimeProvider,
    videoBlocker: VideoBlocker,
    userStatusManager: UserStatusManager,
    @Assisted emacPageCode: String,
    @Assisted emacSection: String?,
    @Assisted useCache: Boolean,
    @Assisted val isRecommendationsEnabled: Boolean,
    private val favouriteManager: FavouriteManager,
    serverSideTrackingRepository: ServerSideTrackingRepository,
) : HomeViewModel(
    deepLinkResolver,
    deviceInfo,
    dispatcherProvider,
    emacRepository,
    preferenceFactory,
    myArteRepository,
    serverTimeProvider,
    videoBlocker,
    emacPageCode,
    emacSection,
    useCache,
    userStatusManager,
    serverSideTrackingRepository
) {

    /**
     * Lazy, so the user id preference is read only when a locked top teaser needs its video looked
     * up, and then on the IO dispatcher inside that lookup.
     */
    private val lazyUserId = lazy { preferenceFactory.userId }
    /**
     * Set by setEmacZones to the teaser the page should focus first; null when no zone yields a
     * candidate.
     */
    var focusedTeaser: SearchItem? = null
    /**
     * Observer of the most recent favourite toggle; it is removed when a newer toggle replaces it,
     * when its load finishes while still current, and in onCleared.
     */
    var favouriteObserver: FavouriteObserver? = null
    /**
     * Job of the pending top-teaser video lookup; cancelled at the start of every setEmacZones, so
     * an older lookup cannot publish its zones after newer ones.
     */
    private var topTeaserLookup: Job? = null
    /**
     * Identity of the latest toggle's flag; loadFavorites compares it by reference to learn
     * whether a newer toggle has replaced its own.
     */
    private var favouritesLoadState: Ref.BooleanRef? = null

    val favourites = MutableLiveData<AuthenticatedContent>()

    init {
        owner = this
        pageLoader.attach(this, false)
    }

    /**
     * Removes the last observer so the favourite manager no longer holds or notifies this view
     * model once it is cleared.
     */
    public override fun onCleared() {
        favouriteObserver?.let { favouriteManager.removeObserver(it) }
        super.onCleared()
    }

    override suspend fun buildEmacZones(
        rootResponse: EmacRoot
    ): SearchResultZones {
        val zoneResult = super.buildEmacZones(rootResponse)
        // The title zone is added only when recommendations are on and the base built at least one
        // zone, so an empty page stays empty; e.g. three built zones become four, with the title
        // zone first.
        return if (isRecommendationsEnabled && zoneResult.zones.isNotEmpty()) {
            // Title zone placed above the recommended zones
            val tvZone = SearchZone(
                rootResponse.metadata?.title,
                null,
                EmacDisplayOptions(EmacDisplayOptionTemplate.TV_TITLE, null, null, null),
                null,
                null,
                null,
                false,
                false,
                false,
                2131099699,
                0,
                false,
                true,
                null,
                null,
                null,
                null,
                null
            )
            // Keeps the base result's title; only the zone list changes.
            SearchResultZones(
                zoneResult.title,
                zones = (listOf(tvZone) +
                        zoneResult.zones)
            )

        } else {
            zoneResult
        }
    }

    /**
     * Each zone model reads the TV flag, the current language preference and the current sign-in
     * state when the zone is created, so later changes reach only zones built afterwards.
     */
    override fun createZone(zone: EmacZoneModel): HomeZone =
        ZonePresentationModel(
            zone,
            deviceInfo.isTv,
            videoBlocker = videoBlocker,
            lang = preferenceFactory.languagePreferences.lang,
            isUserAuthenticated = isUserAuthenticated,
            isListBackgroundTransparent = false,
        )

    override fun getAuthenticatedContentDeepLink(
        serviceId: AuthenticatedContentId,
        type: String?
    ): String? {
        // Only these three service ids map to a deep link; any other id yields null.
        return when (serviceId) {
            AuthenticatedContentId.PERSONAL_ZONE -> "arte://club/personalzone"
            AuthenticatedContentId.FAVOURITES -> "arte://club/grid_favorites"
            AuthenticatedContentId.HISTORY -> "arte://club/grid_history"
            else -> null
        }
    }

    /**
     * Always an error, which handleSSOShorts returns too, so no shorts zone is ever filled here.
     */
    override fun shortsResult() =
        DataResult.Error(Failure.IllegalStateError(IllegalStateException("Shorts are not supported on this platform")))


    /**
     * Picks the teaser to focus first. A locked top teaser has its video availability
     * checked before the zones are published.
     */
    override fun setEmacZones(emacZones: SearchResultZones) {
        topTeaserLookup?.cancel()
        // The top teasers are the items of the first non-empty zone whose template is a single
        // page header, a single top teaser or a horizontal selected highlighted landscape zone.
        val firstTeasers = emacZones.zones
            .firstOrNull { zone ->
                zone.items?.isNotEmpty() == true && (
                        (zone.displayOptions?.template == EmacDisplayOptionTemplate.SINGLE_PAGE_HEADER) ||
                                (zone.displayOptions?.template == EmacDisplayOptionTemplate.SINGLE_TOP_TEASER) ||
                                (zone.displayOptions?.template == EmacDisplayOptionTemplate.HORIZONTAL_SELECTED_HIGHLIGHTED_LANDSCAPE)
                        )
            }
            ?.items
        val firstTeaser = firstTeasers?.firstOrNull()
        // The tooltip a signed-out user would see next; it decides which rule the focus candidate
        // must pass below.
        val displayType: TooltipTypeTv? = pickTooltip(false)

        // Takes the first item of each zone, in zone order, and keeps the first one that passes;
        // e.g. if zone one leads with a VOD item and zone two with another kind that is available,
        // zone two's item is focused.
        val nextFocusFirstKind: SearchItem? = emacZones.zones.filterNotNull().mapNotNull {
            it.items?.firstOrNull()
        }.firstOrNull {
            // blacklisted is true when the kind is none of EXT, INT, VOD or EXTERNAL, and only
            // such items can be picked.
            val blacklisted: Boolean = !(it.kindString == EmacKindUtils.Kind.EXT.value ||
                    it.kindString == EmacKindUtils.Kind.INT.value ||
                    it.kindString == EmacKindUtils.Kind.VOD.value ||
                    it.kindString == EmacKindUtils.Kind.EXTERNAL.value)
            // With the PLAY tooltip pending, the item must also be unlocked and playable;
            // otherwise it must only be available and not restricted.
            when (displayType) {
                TooltipTypeTv.PLAY -> !it.isLocked() &&
                        !it.isUnavailable &&
                        it.availability().isPlayable && blacklisted
                else -> !it.isUnavailable && !it.availability().isRestricted && blacklisted
            }
        }

        // Falls back to the first top teaser when no zone's first item qualifies.
        focusedTeaser =
            nextFocusFirstKind ?: firstTeaser

        // With no top teaser, or an unlocked one, the zones are published at once; a locked one
        // delays publishing until its lookup ends.
        firstTeaser?.let { itTopTeaser ->
            if (itTopTeaser.isLocked()) {
                topTeaserLookup = viewModelScope.launch {
                    val videoAndPlaylistResult: DataResult<ResultError, PlayerVideoResult>? =
                        withContext(dispatcherProvider.io()) {
                            // The same programId is passed as both ids. Without a programId the
                            // result is null and the zones are published with the teaser not
                            // ready.
                            itTopTeaser.programId?.let { id ->
                                val userId = lazyUserId.value
                                playerRepository.getVideoAndPlaylist(
                                    userId,
                                    id,
                                    id
                                )
                            }
                        }
                    // Both branches mark the teaser on the main dispatcher before publishing, so
                    // whoever reads the zones sees the teaser's ready state already set.
                    videoAndPlaylistResult?.foldSuspend(
                        {
                            withContext(dispatcherProvider.main()) {
                                itTopTeaser.setVideoReady(videoAndPlaylistResult is DataResult.Success)
                                super@HomeViewModelTv.setEmacZones(emacZones)
                            }
                        },
                        {
                            withContext(dispatcherProvider.main()) {
                                itTopTeaser.setVideoReady(false)
                                super@HomeViewModelTv.setEmacZones(emacZones)
                            }
                        }
                    )
                    // A null result means the teaser had no programId, so foldSuspend was skipped
                    // and the zones still have to be published here.
                    if (videoAndPlaylistResult == null) {
                        withContext(dispatcherProvider.main()) {
                            itTopTeaser.setVideoReady(false)
                            super@HomeViewModelTv.setEmacZones(emacZones)
                        }
                    }
                }
            } else {
                super.setEmacZones(emacZones)
            }
        } ?: super.setEmacZones(emacZones)
    }

    /**
     * Returns a tooltip only for a signed-out user, with recommendations off and outside a
     * favourites long press; otherwise null.
     */
    fun pickTooltip(favouritesLongPress: Boolean): TooltipTypeTv? {
        return if (!isUserAuthenticated &&
            !isRecommendationsEnabled &&
            !favouritesLongPress
        ) {
            val tooltipPreferences = preferenceFactory.tooltipPreferences
            // Order matters: LONG_PRESS is offered before PLAY, so PLAY comes only once LONG_PRESS
            // is recorded as shown; with both recorded the result is null.
            val tooltipsToShow: List<TooltipType> = listOf(TooltipTypeTv.LONG_PRESS, TooltipTypeTv.PLAY)
            val tooltip: TooltipType? = if (!TooltipPreferences.tooltipsDisabled) {
                // Identifiers of tooltips already shown are kept in one string set; a missing set
                // counts as empty.
                val tooltipsShown: Set<String> = tooltipPreferences.artePreferences.sharedPreferences
                    .getStringSet("TOOLTIPS_SHOWN_KEY", ArtePreferences.DEFAULT_STRING_SET) ?: emptySet()
                tooltipsToShow.firstOrNull { !tooltipsShown.contains(it.identifier) }
            } else null
            // The candidate list holds only TooltipTypeTv values, so this cast holds for any
            // non-null pick.
            tooltip as TooltipTypeTv?
        } else null
    }

    /**
     * Runs once per toggle: waits, loads only if the toggled state still holds, and publishes
     * favourites only on success.
     */
    private suspend fun loadFavorites(hasSameState: Ref.BooleanRef) {
        // The six-second wait lets quick toggles settle before anything loads; being a suspension
        // point, it also ends the coroutine when viewModelScope is cancelled.
        delay(6_000)
        if (hasSameState.element) {
            val result = loadAuthenticatedContent(AuthenticatedContentId.FAVOURITES, null)
            if (result is DataResult.Success) {
                withContext(dispatcherProvider.main()) {
                    favourites.value = result.data
                }
            }
        }
        // Unless a newer call replaced it, the observer is removed whether or not favourites were loaded.
        if (favouritesLoadState === hasSameState) {
            favouriteObserver?.let { favouriteManager.removeObserver(it) }
        }
    }

    /**
     * Row building and zone creation share one model type, so both paths carry the same TV,
     * language and sign-in settings.
     */
    override fun buildZoneModel(zone: EmacZoneModel): ZoneTeaserBuilder = createZone(zone)

    override suspend fun handleSSOShorts(zoneTrackingData: ZoneTrackingData): DataResult<Failure, List<ProgramTeaser>> =
        shortsResult()

    /** The signed-in user's state, as the home follows it. */
    val userStatus get() = userStatusFlow

    /** The page's teasers with their zones and programs (for the tooltip and the history). */
    val focusedZones = MutableLiveData<FocusedZones>()

    /** The teasers of each published page. */
    val zonesLiveData: LiveData<FocusedZones?> = zones.map { it.toFocusedZones() }

    /** The rows of each published page. */
    val rowsLiveData: LiveData<RowBuilder?> = zones.map { container ->
        RowBuilder(container.toEmacZones(), container.title)
    }

    /** Whether the page is loading. */
    val loadingLiveData: LiveData<Boolean> = isLoading

    /** The signed-in user's favourites, as last loaded. */
    val favouritesLiveData: LiveData<AuthenticatedContent> = favourites

    /** What the page's trackings name it: its page code. */
    val trackingPage: String
        get() = emacPageCode

    /** Where a deeplink of a stage teaser leads, as last resolved. */
    val deeplinkTarget = MutableLiveData<NavigationObject>()

    /**
     * Uses setValue, so LiveData requires this call on the main thread.
     */
    fun setFocusedZones(zones: FocusedZones) {
        focusedZones.value = zones
    }

    /** Loads the page again; with showLoading the page shows its loading state meanwhile. */
    fun loadPage(showLoading: Boolean) = reload(showLoading)

    /** The page is shown again: it tracks its view and reloads content grown old. */
    fun refresh() = onViewStarted()

    /** The page came to the front; what it shows is refreshed in onStart. */
    fun onResume() = Unit

    /** Resolves the deeplink of a stage teaser into [deeplinkTarget]. */
    fun deeplinkTeaser(deeplink: String?) {
        // A null or empty deeplink is ignored, leaving deeplinkTarget unchanged.
        if (deeplink.isNullOrEmpty()) return
        // postValue is used because the resolver's callback may run off the main thread.
        deepLinkResolver.resolveUrl(Uri.parse(deeplink)) { result -> deeplinkTarget.postValue(result) }
    }

    /**
     * The user toggled the favourite [programId] to [value]: the favourites are loaded again once
     * the change held for a while (a change back in between cancels the load).
     */
    fun loadFavorites(programId: String, value: Boolean) {
        // A fresh flag for each toggle; it stays true until the observer reports a state other
        // than value.
        val hasSameState = Ref.BooleanRef().apply { element = true }
        favouritesLoadState = hasSameState
        // The previous observer is removed first, so only the latest toggle's flag keeps following
        // changes.
        favouriteObserver?.let { favouriteManager.removeObserver(it) }
        val observer = object : FavouriteObserver {
            override fun onFavouriteChanged(programId: String, isFavourite: Boolean) {
                // The flag follows the latest reported state, so toggling back and then forth
                // again before six seconds pass still loads: on, off at 2s, on at 4s gives a load
                // at 6s.
                hasSameState.element = isFavourite == value
            }
        }
        favouriteObserver = observer
        // Registration is an entry in the manager's listener map, keyed by the observer with
        // programId as its value; removeObserver undoes it.
        favouriteManager.favouriteListeners[observer] = programId
        // Launched in viewModelScope, so the delayed load is cancelled when the view model is
        // cleared.
        viewModelScope.launch { loadFavorites(hasSameState) }
    }

    @AssistedFactory
    interface Factory {
        fun create(
            emacPageCode: String,
            emacSection: String?,
            useCache: Boolean,
            isRecommendationsEnabled: Boolean,
        ): HomeViewModelTv
    }
}
