/*
 * Holds a Yoti session id and its expiry time as an unparsed string, read by Jackson.
 */
package tv.arte.plus7.core.model.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOYotiSession(
        @JsonProperty("id") val id: String,
        @JsonProperty("expires_at") val expiresAt: String)
