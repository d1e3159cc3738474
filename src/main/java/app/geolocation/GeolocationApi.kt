/*
 * Retrofit service with one suspend GET that fetches the geolocation, asking for JSON and
 * returning the raw Response.
 */
package app.geolocation

import app.geolocation.model.GeolocationResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface GeolocationApi {
    /**
     * The path has no leading slash, so it is resolved relative to the base URL.
     */
    @GET(GET_GEO_LOCATION_PATH)
    @Headers(CONTENT_TYPE_HEADER)
    suspend fun fetchGeolocation(): Response<GeolocationResponse>

    private companion object {
        const val GET_GEO_LOCATION_PATH = "artews/services/geolocation"
        const val CONTENT_TYPE_HEADER = "Accept: application/json"
    }
}
