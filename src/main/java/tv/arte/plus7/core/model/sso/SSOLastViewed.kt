/*
 * Records how far a program was watched, as parsed from JSON; every field is nullable, so missing
 * keys leave nulls.
 */
package tv.arte.plus7.core.model.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOLastViewed(
    @JsonProperty("programId")
    val programId: String?,
    @JsonProperty("timecode")
    val secondsViewed: Int?,
    @JsonProperty("progress")
    val progress: Float?,
    @JsonProperty("updatedAt")
    val updatedAt: String?
)
