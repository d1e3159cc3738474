package tv.arte.plus7.api.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Object returned geoblocking on video configuration
 *
 * @param code of the restriction
 * @param restrictedArea whether the video is restricted to an area
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ConfigGeoblocking(
    @JsonProperty("code") val code: String,
    @JsonProperty("restrictedArea") val restrictedArea: Boolean,
)
