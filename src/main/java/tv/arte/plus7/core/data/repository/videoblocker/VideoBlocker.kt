package tv.arte.plus7.core.data.repository.videoblocker

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import tv.arte.plus7.core.common.network.NetworkStatus
import tv.arte.plus7.core.common.servertime.ServerTimeProvider

/**
 * Geo-blocking: holds the broadcast zones the user's country lies in, as the geolocation service
 * reports them (NetworkStateHandler asks it again when the network comes back). Content
 * restricted to a zone is playable only where the user's zones include it.
 */
class VideoBlocker(val serverTimeProvider: ServerTimeProvider) {

    /** The zones content can be restricted to, narrowest first; ALL covers every country. */
    enum class VideoZone { DE_FR, EUR_DE_FR, SAT, ALL }

    /** The user's country and the names of the zones it lies in. */
    data class ZoneState(val country: String, val zones: List<String>)

    private val mutableZoneState = MutableLiveData<ZoneState?>()
    /** Null until a location is known. */
    val zoneState: LiveData<ZoneState?> get() = mutableZoneState

    /** Set to ALL when the location could not be had before any zone was known. */
    val personalZonesErrorHandler = MutableLiveData<VideoZone?>()

    /** The last network status seen; a change from offline to online refreshes the location. */
    var networkStatus: NetworkStatus? = null

    /** Takes a location from the geolocation service. */
    fun applyGeolocation(country: String, zones: List<String>) {
        mutableZoneState.postValue(ZoneState(country, zones))
    }
}
