/*
 * Keeps the viewer's video zone (a geographic rights area) current, starting from cached
 * preferences and refreshing from the geolocation API. The constructor restores the stored country
 * and zones, then immediately requests a fresh location. The network observer asks again whenever
 * connectivity returns. A successful response passes through updateLocation, which persists the
 * data, publishes the narrowest matching zone on `zone`, records a server clock offset and syncs
 * Airship tags when enabled.
 */
package tv.arte.plus7.service.videoblocker

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged

import location.ZoneLocation

import com.fasterxml.jackson.databind.ObjectMapper
import com.urbanairship.UAirship

import java.util.Locale

import kotlinx.coroutines.launch

import coroutines.JobFactory

import logging.AppLogger

import app.geolocation.GeolocationApi

import restriction.ContentRestrictions

import tv.arte.plus7.api.result.ApiError
import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.api.sso.SSOResponseErrorBody
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.service.coroutine.AppCoroutineScope
import tv.arte.plus7.service.gcm.AirshipSDK
import tv.arte.plus7.service.servertime.ServerTimeProvider
import tv.arte.plus7.util.connectivity.ConnectionState
import tv.arte.plus7.util.connectivity.NetworkWatcher
import tv.arte.plus7.util.safeApiCall

class VideoBlocker(
    private val serverTimeProvider: ServerTimeProvider,
    private val restrictions: ContentRestrictions,
    private val preferenceFactory: PreferenceFactory,
    private val geolocationApi: GeolocationApi,
    networkWatcher: NetworkWatcher
) {

    /**
     * Declaration order matters: zone selection picks the first constant present in the location's
     * zones, so narrower zones come first and ALL last.
     */
    enum class VideoZone { DE_FR, EUR_DE_FR, SAT, ALL }

    /**
     * The last network state seen, or null before the first emission, so the first event never
     * counts as a reconnection.
     */
    private var connectionState: ConnectionState? = null
    private var currentLocation: ZoneLocation? = null
    /**
     * Location requests run in this scope under its own job.
     */
    private val coroutineScope = AppCoroutineScope(JobFactory.createJob())
    private val mutableZone = MutableLiveData<VideoZone>()
    val zone: LiveData<VideoZone> = mutableZone

    companion object {
        private const val COUNTRY_CODE_PREF_KEY = "loc.COUNTRY_CODE"
        private const val ZONES_PREF_KEY = "loc.ZONES"
        private const val DEFAULT_ZONE = "default"
    }

    init {
        // The network observer is registered on the main thread
        Handler(Looper.getMainLooper()).post { observeNetwork(networkWatcher) }
        val preferences = preferenceFactory.preferenceHolder.value.preferences
        // Cached data is restored only when both the country code and the zone set were stored, so
        // `zone` has a value before the network answers.
        if (preferences.getString(COUNTRY_CODE_PREF_KEY, null) != null &&
            preferences.getStringSet(ZONES_PREF_KEY) != null
        ) {
            val zones = preferences.getStringSet(ZONES_PREF_KEY)?.toList() ?: emptyList()
            updateLocation(
                ZoneLocation(
                    preferences.getString(COUNTRY_CODE_PREF_KEY, null) ?: "0",
                    zones,
                )
            )
        }
        // A fresh request is always made at startup, even when cached data was restored.
        requestLocationUpdate(SystemClock.elapsedRealtime())
    }

    private fun observeNetwork(networkWatcher: NetworkWatcher) =
        networkWatcher.networkState.distinctUntilChanged().observeForever { state ->
            val isNetworkAvailable = state is ConnectionState.Connected
            // A refresh fires only on a transition from a known non-connected state to Connected.
            // Repeated identical states are already dropped by distinctUntilChanged.
            val isPreviousStateConnected = connectionState is ConnectionState.Connected
            // Refresh the location once the connection comes back
            if (
                connectionState != null &&
                isPreviousStateConnected.not() &&
                isNetworkAvailable
            ) {
                requestLocationUpdate(SystemClock.elapsedRealtime())
            }
            connectionState = state
        }

    private fun requestLocationUpdate(requestTime: Long) {
        // Every outcome is mapped to ApiResult inside safeApiCall, and fold then branches on
        // success or error.
        coroutineScope.launch {
            safeApiCall {
                geolocationApi.getLocation().let { response ->
                    when {
                        response.isSuccessful ->
                            response.body()
                                ?.let { ApiResult.Success(it) }
                                ?: ApiResult.Failure(ApiError.Unknown(Exception("Response body was empty")))
                        // A 504 is reported as a plain HTTP failure, so it lands in the same
                        // onError path as a lost connection.
                        response.code() == 504 -> ApiResult.Failure(ApiError.HttpError(0))
                        else -> {
                            val code = response.code()
                            val message = response.message()
                            // The error body is parsed as an SSO error. If parsing throws, the
                            // same ServerError is returned without a body.
                            try {
                                val body = ObjectMapper().readValue(
                                    response.errorBody()?.f(),
                                    SSOResponseErrorBody::class.java
                                )
                                ApiResult.Failure(
                                    ApiError.ServerError(
                                        Exception("Error getting null data $code $message)"),
                                        code,
                                        body,
                                    )
                                )
                            } catch (exception: Exception) {
                                ApiResult.Failure(
                                    ApiError.ServerError(
                                        Exception("Error getting null data $code $message)"),
                                        code,
                                        null
                                    )
                                )
                            }
                        }
                    }
                }
            }.fold(
                onSuccess = { locationSample ->
                    locationSample.requestTime = requestTime
                    val clientTime = locationSample.requestTime
                    val serverTime = locationSample.serverTime.time
                    if (serverTime > 0 && clientTime > 0) {
                        // Offset between server time and the device's elapsed-since-boot clock
                        // taken at request time. For example, server 10,000 and client 4,000 give
                        // 6,000. It is skipped unless both values are positive.
                        serverTimeProvider.timeOffset = serverTime - clientTime
                    }
                    updateLocation(locationSample.location)
                    if (AirshipSDK.isEnabled) {
                        val zoneCodes = locationSample.location.zones
                        // Tag the channel with the zones of the user's location and untag the others
                        AirshipSDK.GeoLocationTag.values().forEach { zoneEnum ->
                            if (zoneCodes.contains(zoneEnum.name)) {
                                // Each tag edit is applied on its own, so every GeoLocationTag
                                // ends up either added or removed.
                                UAirship.shared().channel.editTags().addTag(zoneEnum.zoneCode).apply()
                            } else UAirship.shared().channel.editTags().removeTag(zoneEnum.zoneCode).apply()
                        }
                    }
                },
                onError = {
                    if (mutableZone.value == null) {
                        // On failure, ALL is set only when no zone is known yet, so a cached or
                        // earlier zone survives a failed refresh.
                        mutableZone.value = VideoZone.ALL
                    }
                    AppLogger.log("Internet connection is not available. Location wasn't refreshed.")
                }
            )
        }
    }

    fun updateLocation(location: ZoneLocation) {
        // Only a country change triggers persisting and logging. A new zone list under the same
        // country is neither stored nor logged, but the published zone below is still recomputed.
        // A null currentLocation always counts as a change.
        val shouldUpdate = currentLocation?.countryCode != location.countryCode
        if (shouldUpdate) {
            AppLogger.log("new location %s", location.countryCode)
            currentLocation = location
            preferenceFactory.preferenceHolder.value.apply {
                preferences.putString(COUNTRY_CODE_PREF_KEY, location.countryCode)
                preferences.putStringSet(ZONES_PREF_KEY, HashSet(location.zones))
                val zonesLog = StringBuilder()
                // The log lists each non-default zone as its upper-cased enum name, or ALL if
                // unknown. For example, ["de_fr", "default", "xyz"] logs "DE_FR,ALL".
                val listZones = location.zones.filter { it != DEFAULT_ZONE }
                listZones.forEachIndexed { index, zone ->
                    zonesLog.append(VideoZone.values().firstOrNull {
                        it.name == zone.uppercase(Locale.ENGLISH)
                    }?.name
                        ?: VideoZone.ALL.name)
                    val lastIndex = listZones.size - 1
                    // Commas separate entries, with none after the last.
                    if (index < lastIndex) {
                        zonesLog.append(',')
                    }
                }
                AppLogger.log("new zones %s", zonesLog.toString())
            }
        }
        // This never throws because ALL always matches. The match is by exact, case-sensitive
        // name, so ["SAT", "EUR_DE_FR"] yields EUR_DE_FR, which is declared before SAT.
        mutableZone.value = VideoZone.values().first {
            it == VideoZone.ALL || location.zones.contains(it.name)
        }
    }
}
