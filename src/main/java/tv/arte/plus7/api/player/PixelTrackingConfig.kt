/*
 * Holds per-device tracking maps read from JSON and picks the Android entry for each device class.
 */
package tv.arte.plus7.api.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PixelTrackingConfig(
    @JsonProperty("tablet") val tablet: HashMap<String, String>?,
    @JsonProperty("tv") val tv: HashMap<String, String>?,
    @JsonProperty("mobile") val mobile: HashMap<String, String>?,
    @JsonProperty("download") val download: HashMap<String, String>?
) {

    /**
     * Each getter returns null when its map is absent or lacks the key.
     */
    fun getDownloadTracking(): String? {
        return download?.get("ANDROID")
    }

    fun getMobileTracking(): String? {
        return mobile?.get("ANDROID")
    }

    fun getTabletTracking(): String? {
        return tablet?.get("ANDROID")
    }

    /**
     * TV reads the ANDROID_TV key, unlike the other three maps, which use ANDROID.
     */
    fun getTvTracking(): String? {
        return tv?.get("ANDROID_TV")
    }

}
