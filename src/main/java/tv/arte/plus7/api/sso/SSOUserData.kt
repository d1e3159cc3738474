/*
 * Maps a JSON user record in which meta is required, while favorites and lastvieweds may be
 * absent; other fields are ignored.
 */
package tv.arte.plus7.api.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOUserData(
  @JsonProperty("meta")
  val metaData: SSOMetaDataUser,
  @JsonProperty("favorites")
  val favorites: List<String>?,
  @JsonProperty("lastvieweds")
  val lastViewed: List<SSOLastViewed>?
)
