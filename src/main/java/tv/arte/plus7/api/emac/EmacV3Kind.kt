/*
 * Holds a content kind from JSON, where code is required but label and isCollection may be null.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import java.io.Serializable

/**
 * When writing, null fields are left out and code comes before label.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("code", "label")
data class EmacV3Kind(
	@param:JsonProperty("code") val code: String,
	@param:JsonProperty("label") val label: String?,
	@param:JsonProperty("isCollection") val isCollection: Boolean?
) : Serializable
