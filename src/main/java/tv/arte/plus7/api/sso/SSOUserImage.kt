/*
 * Holds the large and thumbnail image values of a user profile; unknown JSON fields are ignored
 * and null fields are omitted on output.
 */
package tv.arte.plus7.api.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
data class SSOUserImage(
  @JsonProperty("large")
  val largeImage: String?,
  @JsonProperty("thumbnail")
  val thumbnailImage: String?
)
