/*
 * Loads one page's zones from the EMAC repository and builds them into a ZonesState. It publishes
 * that state through LiveData, together with a loading flag and content or error states. load
 * fetches the root on the IO dispatcher, onDataReceived builds and publishes the zones, and
 * buildEmacZones fills zones that need sign-in from the user's own lists. Subclasses supply
 * createZoneModel and may enable SSO. The fields needsReload and lastLoadTime link the build step
 * to trackAndMaybeReloadExpiredContent, which reloads after a failed personal list or once the
 * content is older than ten minutes.
 */
package tv.arte.plus7.presentation.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.LiveValue
import logging.AppLog
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.api.emac.EmacRoot
import tv.arte.plus7.api.emac.EmacZoneModel
import tv.arte.plus7.api.result.ApiError
import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.presentation.navigation.DeepLinkResolver
import tv.arte.plus7.presentation.navigation.NavigationExtras
import tv.arte.plus7.presentation.util.ContentLoader
import tv.arte.plus7.presentation.util.combineAndCompute
import tv.arte.plus7.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.service.api.emac.EmacRepository
import tv.arte.plus7.service.api.sso.myarte.MyArteRepository
import tv.arte.plus7.service.coroutine.DispatcherProvider
import tv.arte.plus7.service.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.util.ContentLoaded
import device.DeviceInfo
import tv.arte.plus7.util.ErrorState
import tv.arte.plus7.util.userstatus.UserStatusManager
import tv.arte.plus7.viewmodel.AuthenticatedContentId
import tv.arte.plus7.viewmodel.BaseUserStatusViewModel
import tv.arte.plus7.viewmodel.ZoneItem
import tv.arte.plus7.viewmodel.ZonesState

/**
 * Every EMAC request gets the page code, the optional subpage code and the current navigation
 * filter; once the filter is cleared it stays null for later loads.
 */
abstract class HomeViewModel(
    private val analytics: Analytics,
    private val deepLinkResolver: DeepLinkResolver,
    private val deviceInfo: DeviceInfo,
    private val dispatcherProvider: DispatcherProvider,
    private val emacRepository: EmacRepository,
    private val preferenceFactory: PreferenceFactory,
    private val repository: MyArteRepository,
    private val serverTimeProvider: ServerTimeProvider,
    private val videoBlocker: VideoBlocker,
    private val emacPageCode: String,
    private var emacSubPageCode: String?,
    private val autoReload: Boolean,
    private var navigationFilter: NavigationExtras?,
    userStatusManager: UserStatusManager,
    private val serverSideTrackingRepository: ServerSideTrackingRepository
) : BaseUserStatusViewModel(userStatusManager), ContentLoader.ContentLoadListener {

    /**
     * Kept in a field so buildEmacZones can check whether the user is signed in before asking for
     * personal lists.
     */
    private val userStatusManager3: tv.arte.plus7.util.userstatus.UserStatusManager = userStatusManager
    private val initialized = false
    /**
     * Receives onReload when shown content is still fresh, and is set to null in onCleared.
     */
    var listener2: ContentLoader? = null
    private val mutableZones = MutableLiveData<ZonesState>()
    val zones: MutableLiveData<ZonesState> = mutableZones
    private val mutableLoading = LiveValue<Boolean>()
    val loading: LiveValue<Boolean> = mutableLoading
    /**
     * Pairs the current video zone with the user status and emits only when that pair changes.
     */
    private val currentZoneAndStatus = videoBlocker.currentZone
        .combineAndCompute(userStatus) { currentZone: VideoBlocker.VideoZone, userStatus: UserStatus? -> Pair(currentZone, userStatus) }
        .distinctUntilChanged()
    private val messages = MutableLiveData<Any>()
    /**
     * Set when a personal list request fails, so the next trackAndMaybeReloadExpiredContent call
     * reloads whatever the content's age.
     */
    private var needsReload = false
    /**
     * Starts at Long.MAX_VALUE so that before any build, now minus this value is negative and the
     * age check cannot trigger a reload.
     */
    private var lastLoadTime = Long.MAX_VALUE

    /**
     * Zones without authenticated content are marked as the last zone only when this returns true.
     */
    open fun isSsoEnabled(): Boolean = false

    /**
     * needsReload is reset before fetching, so a personal list failure during this load sets it
     * again.
     */
    override fun load(clearFilter: Boolean) {
        needsReload = false
        if (clearFilter) navigationFilter = null
        showLoading(clearFilter)
        viewModelScope.launch {
            // Only the request runs on IO; handling the result resumes in viewModelScope, where
            // the LiveData values are set.
            val result = withContext(dispatcherProvider.io) {
                emacRepository.getEmacRoot(emacPageCode, emacSubPageCode, navigationFilter)
            }
            // An exception while folding, including one thrown from onDataReceived or
            // buildEmacZones, hides the loading indicator and shows the generic error instead of
            // an ApiError state.
            try {
                result.fold(
                    { emacRoot ->
                        onDataReceived(emacRoot)
                    },
                    { apiError ->
                        mutableLoading.value = false
                        postState(
                            ErrorState(apiError)
                        )
                    }
                )
            } catch (e: Exception) {
                mutableLoading.value = false
                showError()
            }
        }
    }

    private suspend fun onDataReceived(data: EmacRoot) {
        val zonesModel = withContext(dispatcherProvider.io) { buildEmacZones(data) }
        // A root with no usable zones is reported as EmptyZones, for example when every zone needs
        // sign-in and the user is logged out.
        if (zonesModel.items.isEmpty()) {
            mutableLoading.value = false
            postState(ErrorState(ApiError.EmptyZones))
        } else {
            // Stats are handed to storeStats and then tracked once as a page view and a Xiti hit.
            data.stats?.let(::storeStats)
            data.stats?.let { stats ->
                serverSideTrackingRepository.trackPageView(stats)
                analytics.trackXiti(stats.xiti)
            }
            // Loading stays true only when the first zone's template is a top teaser; otherwise it
            // is cleared here.
            mutableLoading.value = zonesModel.items.firstOrNull()?.displayOptions?.template?.isTopTeaser ?: false
            mutableZones.value = zonesModel
            postState(ContentLoaded)
        }
    }

    open suspend fun buildEmacZones(data: EmacRoot): ZonesState {
        val zoneItems = arrayListOf<ZoneItem>()
        // Only the final zone counts as last, and only if it has no group name; with 5 zones,
        // index 4 qualifies when its groupedZonesName is blank.
        data.zones.forEachIndexed { index, zone ->
            val isLastItem = index == data.zones.size - 1
            val isLastZone = isLastItem && zone.groupedZonesName.isNullOrBlank()
            val authContent = zone.authenticatedContent
            // Zones without authenticated content are mapped directly, and a null mapping result
            // is dropped.
            if (authContent == null) {
                createZoneModel(zone)
                    .map(isLastZone = isSsoEnabled() && isLastZone)?.let { zoneModel -> addZone(zoneItems, zoneModel) }
            } else {
                // Authenticated zones are skipped entirely for users who are not signed in,
                // without setting needsReload.
                if (userStatusManager3.isAuthenticated(true)) {
                    val type = AuthenticatedContentId.fromContentId(authContent.contentId)
                    val apiContentResult = when (type) {
                        // Personal lists ask for page 1 with 10 items, downloads are fetched
                        // without paging, and an unknown content id becomes a failure result.
                        AuthenticatedContentId.AC_PERSONAL_RECOMMENDATION -> repository.getPagedPersonal(10, 1)
                        AuthenticatedContentId.AC_FAVORITES -> repository.getPagedFavourites(10, 1)
                        AuthenticatedContentId.AC_RECENTLY_SEEN ->
                            repository.getLastViewedPage(
                                10,
                                1
                            )
                        AuthenticatedContentId.AC_DOWNLOADS -> repository.getMyVideosDownloads()
                        AuthenticatedContentId.UNKNOWN -> ApiResult.Failure(
                            ApiError.ExceptionError(
                                IllegalStateException("This is not an SSO-Zone")
                            )
                        )
                    }

                    // A success with no items adds no zone and does not request a reload; any
                    // other result, including the unknown-id failure, sets needsReload.
                    when (apiContentResult) {
                        is ApiResult.Success -> {
                            val items = apiContentResult.data.items
                            if (items.isNotEmpty()) {
                                createZoneModel(zone).map(
                                    items.toMutableList(),
                                    authContent.displayOptions,
                                    type,
                                    isLastZone
                                )?.let { itemMap ->
                                    if (type != AuthenticatedContentId.UNKNOWN) itemMap.subtitle = null
                                    addZone(zoneItems, itemMap)
                                }
                            }
                        }
                        else -> {
                            needsReload = true
                        }
                    }
                }
            }
        }
        // The load time is recorded even when some personal lists failed, so the ten-minute age
        // check counts from this build.
        lastLoadTime = serverTimeProvider.currentServerTimeMillis()

        return ZonesState(
            title = data.metadata?.title ?: "",
            items = zoneItems
        )
    }

    /**
     * A group zone whose key already has an entry with sub-items is appended to those sub-items;
     * otherwise the zone becomes a new top-level entry, and non-group zones are appended in order.
     */
    private fun addZone(zones: MutableList<ZoneItem>, zone: ZoneItem) {
        if (zone.isGroup()) {
            val group = zones.find { it.key == zone.key }
            if (group?.subItems != null) {
                group.subItems?.add(zone)
            } else {
                val groupItem = zone.withSubItems(arrayListOf())
                zone.subItems!!.add(groupItem)
                zones.add(zone)
            }
        } else {
            zones.add(zone)
        }
    }

    /**
     * Subclasses map each EMAC zone to a ZoneMapper; when its map call returns null, the zone is
     * skipped.
     */
    abstract fun createZoneModel(zone: EmacZoneModel): ZoneMapper

    /**
     * Called by ContentLoader when its content has expired; the reload keeps the current
     * navigation filter.
     */
    final override fun onContentIsTooOld() {
        AppLog.Forest.log("onNotifyContentIsTooOld: Content reloaded!")
        load(false)
    }

    final override fun onCleared() {
        listener2 = null
        super.onCleared()
    }

    /**
     * Tracks stats again, then refreshes the user status. If needsReload is set it reloads;
     * otherwise it reloads only when the content is older than 600,000 ms, so content loaded at
     * 1,000,000 is reloaded at 1,700,000. Content that is shown and still fresh triggers
     * listener2's onReload instead.
     */
    fun trackAndMaybeReloadExpiredContent() {
        viewModelScope.launch {
            stats?.let {
                analytics.trackXiti(it.xiti)
                serverSideTrackingRepository.trackPageView(it)
            }
            with(userStatusManager.suspendRefreshUserStatus(false)) {
                // A changed user status ends the call here, with no reload and no onReload.
                if (userStatusChanged) return@launch
            }
            when {
                needsReload -> load(false)
                else -> {
                    val now = serverTimeProvider.currentServerTimeMillis()
                    // Content loaded more than ten minutes ago is reloaded
                    if (now - lastLoadTime > 600_000L) load(false)
                    else if (mutableZones.value != null) listener2?.onReload()
                }
            }
        }
    }
}
