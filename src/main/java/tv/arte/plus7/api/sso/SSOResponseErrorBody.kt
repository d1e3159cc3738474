/*
 * JSON model of an error response. Both fields default to an empty string, but only error may hold
 * null.
 */
package tv.arte.plus7.api.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOResponseErrorBody(
    @JsonProperty("error") val error: String? = "",
    @JsonProperty("error_description") val errorDescription: String = ""
) {
}
