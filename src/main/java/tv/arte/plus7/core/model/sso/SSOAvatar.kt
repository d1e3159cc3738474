/*
 * Carries one avatar parsed with Jackson, an id plus its list of image variants; either may be
 * null, and unknown JSON fields are skipped.
 */
package tv.arte.plus7.core.model.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class SSOAvatar(
    @JsonProperty("avatarId")
    val avatarId: String?,
    @JsonProperty("images")
    val images: List<SSOAvatarImage>?
)
