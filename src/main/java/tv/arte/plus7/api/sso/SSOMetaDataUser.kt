/*
 * JSON model holding only a nullable updatedAt string, with other fields ignored.
 */
package tv.arte.plus7.api.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOMetaDataUser(@JsonProperty("updatedAt") val updatedAt: String?
) {
}
