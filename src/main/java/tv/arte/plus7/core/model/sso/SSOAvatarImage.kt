/*
 * Describes one avatar image: a url plus the w and h fields, all kept as nullable strings exactly
 * as named in the JSON.
 */
package tv.arte.plus7.core.model.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class SSOAvatarImage(
    @JsonProperty("url")
    val url: String?,
    @JsonProperty("w")
    val w: String?,
    @JsonProperty("h")
    val h: String?
)
