/*
 * Describes one entry of a JSON page list: how it is identified and labelled, where it points on
 * the web and in the app, and its other-language versions. Every field may be null.
 */
package tv.arte.plus7.core.model.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacPage(
    @JsonProperty(value = "code")
    val code: String?,
    @JsonProperty(value = "deeplink")
    val deeplink: String?,
    @JsonProperty(value = "description")
    val description: String?,
    @JsonProperty(value = "href")
    val href: String?,
    @JsonProperty(value = "label")
    val label: String?,
    @JsonProperty(value = "slug")
    val slug: String?,
    @JsonProperty(value = "alternativeLanguages")
    val alternativeLanguages: List<EmacAlternativeLanguage>?
)
