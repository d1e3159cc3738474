/*
 * Describes stream tracking settings read from JSON, with every field nullable and unknown keys
 * skipped so that extra payload fields do not fail parsing. Only streamDuration gets derived
 * handling, through duration.
 */
package tv.arte.plus7.core.model.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EStatTrackingConfig(
    @JsonProperty("streamName") val streamName: String?,
    @JsonProperty("streamDuration") val streamDuration: Int?,
    @JsonProperty("streamGenre") val streamGenre: String?,
    @JsonProperty("level1") val level1: String?,
    @JsonProperty("level2") val level2: String?,
    @JsonProperty("level3") val level3: String?,
    @JsonProperty("level4") val level4: String?,
    @JsonProperty("level5") val level5: String?,
    @JsonProperty("newLevel1") val newLevel1: String?,
    @JsonProperty("newLevel2") val newLevel2: String?,
    @JsonProperty("newLevel3") val newLevel3: String?,
    @JsonProperty("newLevel4") val newLevel4: String?,
    @JsonProperty("newLevel11") val newLevel11: String?,
    @JsonProperty("mediaChannel") val mediaChannel: String?,
    @JsonProperty("mediaContentId") val mediaContentId: String?,
    @JsonProperty("mediaDiffMode") val mediaDiffMode: String?,
    @JsonProperty("serial") val serial: String?,
) {
    /**
     * Gives callers a non-null length: a null streamDuration becomes 0, while a value such as 120
     * passes through unchanged.
     */
    val duration: Int
        get() = streamDuration ?: 0
}
