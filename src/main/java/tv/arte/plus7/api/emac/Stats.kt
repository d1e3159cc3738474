/*
 * Holds tracking data for a zone: a typed Xiti block and serverSideTracking kept as a raw JsonNode
 * tree. Unknown fields are ignored, and null fields are left out when written.
 */
package tv.arte.plus7.api.emac

import tv.arte.plus7.core.model.emac.Xiti

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class Stats(
    @JsonProperty("xiti") val xiti: Xiti?,
    @JsonProperty("serverSideTracking") val serverSideTracking: JsonNode?
)
