/*
 * Groups the geolocation service endpoint as an enum constant carrying its URL.
 */
package tv.arte.plus7.api

class GeolocationConfig {
    enum class GeoLocationEndpoint(val url: String) {
        GEO_LOCATION("https://www.broadcaster.example")
    }

}
