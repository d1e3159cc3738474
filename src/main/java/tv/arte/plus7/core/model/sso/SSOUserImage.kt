/*
 * Maps the user's image JSON object to large and thumbnail strings, either possibly absent;
 * unknown keys are ignored and nulls omitted.
 */
package tv.arte.plus7.core.model.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class SSOUserImage(
    @JsonProperty("large") val largeImage: String?,
    @JsonProperty("thumbnail") val thumbnailImage: String?
)
