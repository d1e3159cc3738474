/*
 * Jackson reads a token and a session id from JSON into this value; session_id maps to sessionId.
 */
package tv.arte.plus7.core.model.yoti

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class YotiDocScan(
    @JsonProperty("token") val token: String,
    @JsonProperty("session_id") val sessionId: String
)
