package io.evrirex.streamanalytics

/**
 * Simple configuration for a Stream Analytics Session.
 *
 * @property enableLogging Enable Debug logging
 * @property mediaUrl The mediaUrl of current played item.
 * @property applicationName The name of your application.
 * @property mediaId A unique identifier for the video asset.
 * @property mediaTitle The descriptive text of a video asset.
 * @property mediaSeries The series of the video asset (used for TV series).
 * @property mediaCategory The video category associated with the video asset.
 * @property applicationVersion The version of your application. e.g. "2.0"
 * @property customData Additional configuration options to forward.
 */
internal data class EvrirexIoSessionConfiguration (
    val mediaUrl: String,
    val mediaId: String?,
    val mediaTitle: String?,
    val mediaSeries: String?,
    val mediaCategory: String?,
    val applicationName: String,
    val applicationVersion: String?,
    val customData: LinkedHashMap<String, Any?>?
) {
    /**
     * This is always false. It is not a constructor parameter, so equals, hashCode and copy ignore
     * it.
     */
    val enableLogging: Boolean = false

    override fun toString(): String {
        // This is written by hand: fields this class does not hold print as fixed literals. A new
        // property must be added here manually.
        return "EvrirexIoSessionConfiguration(customerId=YOUR_CUSTOMER_ID, mediaUrl=$mediaUrl, mediaId=$mediaId, mediaTitle=$mediaTitle, mediaSeries=$mediaSeries, mediaCategory=$mediaCategory, termId=null, crid=null, applicationName=$applicationName, applicationVersion=$applicationVersion, customData=$customData, mcdnType=null, autoPreload=true, enableLogging=false, context=null)"
    }
}
