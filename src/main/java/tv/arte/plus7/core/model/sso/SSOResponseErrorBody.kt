package tv.arte.plus7.core.model.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Error object returned by the SSO server. Response could look like this:
 * {
 *   "error": "unauthorized",
 *   "error_description": "The access token provided is expired, revoked, malformed or invalid for other reasons."
 * }
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOResponseErrorBody(
    @JsonProperty("error")
    val error: String? = null,
    @JsonProperty("error_description")
    val errorDescription: String? = null
)
