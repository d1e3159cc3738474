/*
 * Reads only the updatedAt string of user metadata from JSON, ignoring every other field.
 */
package tv.arte.plus7.core.model.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOMetaDataUser(
    @JsonProperty("updatedAt")
    val updatedAt: String?
)
