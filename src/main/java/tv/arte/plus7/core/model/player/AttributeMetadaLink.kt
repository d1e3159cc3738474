/*
 * Holds the link targets of a metadata entry as read from JSON; each may be null, and unknown JSON
 * keys are skipped.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AttributeMetadaLink(
    @JsonProperty("url")
    val url: String?,
    @JsonProperty("deeplink")
    val deeplink: String?,
    @JsonProperty("replayUrl")
    val replayUrl: String?
)
