/*
 * JSON model reading oid and the "is" flag into isFavorite; either may be null.
 */
package tv.arte.plus7.api.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOFavorite(@JsonProperty("oid") val oid: String?,
                       @JsonProperty("is") val isFavorite: Boolean?
) {
}
