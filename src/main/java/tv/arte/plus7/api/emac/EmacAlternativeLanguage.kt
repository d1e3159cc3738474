/*
 * Carries one alternative language entry (code, label and url) read from JSON, with unknown keys
 * ignored.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacAlternativeLanguage(
        @JsonProperty("code")
        val code: String?,
        @JsonProperty("label")
        val label: String?,
        @JsonProperty("url")
        val url: String?
)
