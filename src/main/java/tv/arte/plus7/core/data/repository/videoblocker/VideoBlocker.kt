package tv.arte.plus7.core.data.repository.videoblocker

import android.content.Context
import android.os.Bundle
import android.os.UserManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.geolocation.GeolocationApi
import app.geolocation.model.Geolocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import logging.AppLogger
import tv.arte.plus7.core.common.network.NetworkStatus
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import java.util.Locale

/**
 * Decides which videos the user may watch: the restricted profile's settings (no adult video, no
 * video with a warning, set through GetRestrictionsReceiver's entries) and the user's geolocation
 * (the broadcast zones the country lies in).
 */
class VideoBlocker(
    private val context: Context,
    val serverTimeProvider: ServerTimeProvider,
    val geolocationApi: GeolocationApi,
    val geolocationStorage: GeolocationStorage,
) {

    enum class VideoZone { DE_FR, EUR_DE_FR, SAT, ALL }

    /** The user's country and the zone names it lies in. */
    data class ZoneState(val country: String, val zones: List<String>)

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The last network status seen by [NetworkStateHandler]; null until the first report. */
    var networkStatus: NetworkStatus? = null

    /** The narrowest zone of the user's location; ALL when the location could not be fetched. */
    val personalZonesErrorHandler = MutableLiveData<VideoZone>()

    private val mutableZoneState = MutableStateFlow<ZoneState?>(null)
    val zoneState: StateFlow<ZoneState?> = mutableZoneState

    init {
        // Both the country code and the zone set must be stored to restore a cached location
        // before the network answers.
        val country = geolocationStorage.country
        val zones = geolocationStorage.zones
        if (country != null && zones != null) {
            applyGeolocation(Geolocation(country, zones))
        }
    }

    /**
     * Refreshes the location each time the network comes back. Until [networkStatus] reports,
     * the network counts as gone, so its first Online report fetches the location.
     */
    fun observeNetwork(networkStatus: LiveData<NetworkStatus>) {
        this.networkStatus = NetworkStatus.Offline.INSTANCE
        networkStatus.observeForever(FunctionObserver(NetworkStateHandler(this)))
    }

    fun applyGeolocation(geolocation: Geolocation) {
        if (zoneState.value?.country != geolocation.country) {
            AppLogger.log("new location %s", geolocation.country)
        }
        mutableZoneState.value = ZoneState(geolocation.country, geolocation.zone)
        // Picks the first zone in declaration order that the location lists, so the narrowest
        // zone wins: zones ["SAT", "EUR_DE_FR"] give EUR_DE_FR. ALL always matches.
        personalZonesErrorHandler.value = VideoZone.values().first {
            it == VideoZone.ALL || geolocation.zone.contains(it.name)
        }
    }

    /** Adds one zone (a geolocation id) to the user's zones, e.g. from the settings screen. */
    fun add(id: String) {
        val current = zoneState.value ?: ZoneState("", emptyList())
        if (!current.zones.contains(id)) {
            applyGeolocation(Geolocation(current.country, current.zones + id))
        }
    }

    private fun restrictions(): Bundle {
        val userManager = context.getSystemService(Context.USER_SERVICE) as? UserManager
        return userManager?.getApplicationRestrictions(context.packageName) ?: Bundle()
    }

    /** The restricted profile forbids adult videos. */
    fun isAdultBlocked(): Boolean = restrictions().getBoolean(RESTRICTION_NO_ADULT_VIDEO)

    /** The restricted profile forbids videos with a warning. */
    fun isWarningBlocked(): Boolean = restrictions().getBoolean(RESTRICTION_NO_VIDEO_WITH_WARNING)

    /**
     * A video of zone [geoblockingZone] may be watched when the zone is unknown or ALL, when no
     * location is known yet, or when the user's zones list it.
     */
    fun isZoneAllowed(geoblockingZone: String?): Boolean {
        val videoZone = VideoZone.values().find { it.name == geoblockingZone?.uppercase(Locale.ENGLISH) }
            ?: VideoZone.ALL
        val state = zoneState.value
        return videoZone == VideoZone.ALL || state == null || state.zones.contains(videoZone.name)
    }

    /** Whether a video with these attributes is blocked for this user. */
    fun isBlocked(isAdult: Boolean, isWarning: Boolean, geoblockingZone: String?): Boolean =
        (isAdult && isAdultBlocked()) || (isWarning && isWarningBlocked()) || !isZoneAllowed(geoblockingZone)

    companion object {
        const val RESTRICTION_NO_ADULT_VIDEO = "restriction_no_adult_video"
        const val RESTRICTION_NO_VIDEO_WITH_WARNING = "restriction_no_video_with_warning"
    }
}
