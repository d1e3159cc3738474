/*
 * Jackson-mapped token and session id: the JSON key session_id fills sessionId, and unknown keys
 * are skipped.
 */
package tv.arte.plus7.api.yoti

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class YotiDocScan(
    @JsonProperty("token")
    val token: String,

    @JsonProperty("session_id")
    val sessionId: String
)
