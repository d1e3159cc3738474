/*
 * Maps a JSON object with code, label and url strings, ignoring unknown keys; any absent field
 * stays null.
 */
package tv.arte.plus7.core.model.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacAlternativeLanguage(
    @JsonProperty("code") val code: String?,
    @JsonProperty("label") val label: String?,
    @JsonProperty("url") val url: String?
)
