/*
 * JSON model of a code and its expires_in value, both nullable, with unknown fields ignored.
 */
package tv.arte.plus7.api.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOCode(@JsonProperty("code") val code: String?,
                   @JsonProperty("expires_in") val expiresIn: String?) {
}
