/*
 * Maps one favorite entry from JSON: its oid and the is flag, read into isFavorite; both may be
 * null.
 */
package tv.arte.plus7.core.model.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOFavorite(
    @JsonProperty("oid")
    val oid: String?,
    @JsonProperty("is")
    val isFavorite: Boolean?
)
