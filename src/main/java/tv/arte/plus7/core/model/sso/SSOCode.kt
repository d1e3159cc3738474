/*
 * Reads a code and its expires_in value from JSON, both as nullable strings; unknown fields are
 * ignored.
 */
package tv.arte.plus7.core.model.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOCode(
    @JsonProperty("code")
    val code: String?,
    @JsonProperty("expires_in")
    val expiresIn: String?
)
