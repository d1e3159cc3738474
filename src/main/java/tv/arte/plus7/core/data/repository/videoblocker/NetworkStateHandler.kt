/*
 * Refreshes geolocation and the server time offset when connectivity returns after a known
 * non-online state. NetworkStateHandler is a function on NetworkStatus. Each call compares the new
 * status with the one stored on the blocker. On a transition to online it launches a coroutine in
 * the blocker's scope that calls the geolocation API through safeApiCall and maps the HTTP
 * response to a Result2. Success updates the time offset, applies the geolocation and saves
 * country and zone; failure sets a default zone if none exists and logs a warning.
 */
package tv.arte.plus7.core.data.repository.videoblocker

import android.os.SystemClock
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import kotlinx.coroutines.launch
import logging.AppLogger
import tv.arte.plus7.core.common.network.NetworkStatus
import tv.arte.plus7.core.common.network.safeApiCall
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.sso.SSOResponseErrorBody

/**
 * Refreshes the geolocation and the server time offset when the network status
 * changes from a known, non-online state to online.
 */
class NetworkStateHandler(val blocker: VideoBlocker) : (NetworkStatus) -> Unit {
    override fun invoke(status: NetworkStatus) {
        val onLine = status is NetworkStatus.Online
        val previousStatus = blocker.networkStatus
        // A null previous status, as on the first call, does not count as offline, so null to
        // Online fetches nothing while a non-Online status to Online does.
        val wasOffline = previousStatus != null && previousStatus !is NetworkStatus.Online
        if (wasOffline && onLine) {
            // Captured before the coroutine starts, so it marks the moment just before the request
            // and is later written into the response for the offset calculation.
            val requestTime = SystemClock.elapsedRealtime()
            blocker.scope.launch {
                when (
                    val result =
                        safeApiCall(
                            apiCall = {
                                val response = blocker.geolocationApi.fetchGeolocation()
                                if (response.isSuccessful) {
                                    val body = response.body()
                                    if (body != null) {
                                        Result2.Success(body)
                                    } else {
                                        Result2.Error(Failure.EmptyResponse(Exception("Response body was empty")))
                                    }
                                } else {
                                    val code = response.code()
                                    val message = response.message()
                                    // A 504 becomes GatewayTimeout(0) without reading the error
                                    // body.
                                    if (code == 504) {
                                        Result2.Error(Failure.GatewayTimeout(0))
                                    } else {
                                        try {
                                            // The mapper is built anew for each non-504 error
                                            // response and tolerates unknown properties, nulls for
                                            // primitives and unknown enum values, so a partly
                                            // matching error body can still be read.
                                            val mapper = ObjectMapper()
                                                .registerModule(
                                                    KotlinModule.Builder()
                                                        .configure(KotlinFeature.NullIsSameAsDefault, true)
                                                        .build(),
                                                )
                                                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                                                .configure(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES, false)
                                                .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
                                                .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL)
                                            // If reading the error body throws for any reason, the
                                            // catch below returns the same ServerError with a null
                                            // body instead.
                                            val errorBody: SSOResponseErrorBody = mapper.readValue(
                                                response.errorBody()?.string(),
                                                SSOResponseErrorBody::class.java,
                                            )
                                            Result2.Error(
                                                Failure.ServerError(
                                                    Exception("Error getting null data $code $message)"),
                                                    code,
                                                    errorBody,
                                                ),
                                            )
                                        } catch (e: Exception) {
                                            Result2.Error(
                                                Failure.ServerError(
                                                    Exception("Error getting null data $code $message)"),
                                                    code,
                                                    null,
                                                ),
                                            )
                                        }
                                    }
                                }
                            },
                            message = "Error while doing request",
                        )
                ) {
                    is Result2.Success -> {
                        val response = result.data
                        // This overwrites whatever requestTime the parsed body carried with the
                        // local elapsed-realtime value captured before launch.
                        response.requestTime = requestTime
                        val serverTimeProvider = blocker.serverTimeProvider
                        val serverTime = response.serverTime.timestamp
                        // The offset is only updated when both timestamps are known
                        if (serverTime > 0L && response.requestTime > 0L) {
                            // For example, a server timestamp of 5000 and a requestTime of 1200
                            // give an offset of 3800; the previous offset stays if either value is
                            // zero or negative.
                            serverTimeProvider.timeOffset = serverTime - response.requestTime
                        }

                        val geo = response.geolocation
                        // The geolocation is applied to the blocker first and then persisted, so
                        // storage follows the in-memory state.
                        blocker.applyGeolocation(geo)
                        blocker.geolocationStorage.saveCountry(geo.country)
                        blocker.geolocationStorage.saveZone(geo.zone)
                    }
                    is Result2.Error ->
                        with(result.failure) {
                            // A zone already set is kept, so a failed refresh only supplies ALL
                            // when no value exists yet.
                            if (blocker.personalZonesErrorHandler.value == null) {
                                blocker.personalZonesErrorHandler.value = VideoBlocker.VideoZone.ALL
                            }
                            // The same warning is logged for every failure kind, including server
                            // errors and timeouts.
                            AppLogger.warn(
                                "Internet connection is not available. Location wasn't refreshed.",
                            )
                        }
                }
            }
        }
        // Runs on every call, whether or not a refresh was launched, and before the launched
        // request completes, so the next call compares against this status.
        blocker.networkStatus = status
    }
}
