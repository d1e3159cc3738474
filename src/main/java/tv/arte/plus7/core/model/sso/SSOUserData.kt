/*
 * Maps a user's stored state from JSON: a required meta block, optional favorite strings and
 * last-viewed entries, ignoring unknown keys.
 */
package tv.arte.plus7.core.model.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOUserData(
    @JsonProperty("meta") val metaData: SSOMetaDataUser,
    @JsonProperty("favorites") val favorites: List<String>?,
    @JsonProperty("lastvieweds") val lastViewed: List<SSOLastViewed>?
)
