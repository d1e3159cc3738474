/*
 * JSON model of viewing progress. The timecode field is read into secondsViewed, every field is
 * nullable, and unknown fields are ignored.
 */
package tv.arte.plus7.api.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOLastViewed(@JsonProperty("programId") val programId: String?,
                         @JsonProperty("timecode") val secondsViewed: Int?,
                         @JsonProperty("progress") val progress: Float?) {
}
