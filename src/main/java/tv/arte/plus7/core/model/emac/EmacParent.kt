/*
 * Holds a parent reference of three required strings that Jackson maps to and from JSON, writing
 * them in type, page, label order and skipping unknown input keys.
 */
package tv.arte.plus7.core.model.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(value = ["type", "page", "label"])
@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacParent(

    @JsonProperty("type")
    val type: String,
    @JsonProperty("page")
    val page: String,
    @JsonProperty("label")
    val label: String

)
