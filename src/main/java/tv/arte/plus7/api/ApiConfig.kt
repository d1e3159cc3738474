/*
 * Holds the geolocation service base address as an enum constant.
 */
package tv.arte.plus7.api

open class ApiConfig {
    enum class GeoLocationEndpoint constructor(val url: String){
        GEO_LOCATION("https://geoloc.arte.tv")
    }
}
