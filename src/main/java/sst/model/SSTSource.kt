/*
 * Records how the user arrived: deeplink, referrer and three utm campaign parameters, each
 * nullable and read from snake_case JSON keys.
 */
package sst.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSTSource(
    @field:JsonProperty("deeplink") val deeplink: String?,
    @field:JsonProperty("referrer") val referrer: String?,
    @field:JsonProperty("utm_source") val utmSource: String?,
    @field:JsonProperty("utm_medium") val utmMedium: String?,
    @field:JsonProperty("utm_campaign") val utmCampaign: String?
)
