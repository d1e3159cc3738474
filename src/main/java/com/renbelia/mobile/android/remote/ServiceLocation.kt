package com.renbelia.mobile.android.remote

/**
 * ENUM: ServiceLocation
 *
 * This enum represents the supported service URIs for the SDK.
 * It defines different service endpoints based on geographic locations.
 * Each location is associated with a specific API endpoint URL.
 *
 * @property url The API endpoint URL for the specific service location.
 */
enum class ServiceLocation(private val url: String) {
    UNITED_KINGDOM("https://api.uk-service.example:443"),
    CANADA("https://api1.ca-service.example:443"),
    /**
     * DEFAULT points at the same endpoint as UNITED_KINGDOM, so callers without a chosen location
     * reach that host on port 443.
     */
    DEFAULT("https://api.uk-service.example:443");

    /**
     * Retrieves the API endpoint URL for the specific service location.
     *
     * @return The API endpoint URL for the specific service location.
     */
    fun getUrl(): String {
        val host = System.getProperty(HOST_PROPERTY)?.trimEnd('/')
        return if (host.isNullOrEmpty()) url else host
    }

    companion object {
        /**
         * The one setting that points every location at another server (a local stand-in):
         * `-Dsdk.service.host=http://127.0.0.1:PORT`. Unset, each location keeps its own URL.
         */
        const val HOST_PROPERTY = "sdk.service.host"
    }
}
