/*
 * Holds a page's parent reference, where type, page and label must all be present as strings.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

/**
 * Unknown keys are ignored on reading, and null fields are omitted on writing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("category", "page", "label")
data class EmacV3Parent(
	@param:JsonProperty("type") val type: String,
	@param:JsonProperty("page") val page: String,
	@param:JsonProperty("label") val label: String
)
