/*
 * Holds the emac and player parts of an API context as raw JsonNode trees, each null unless
 * supplied.
 */
package sst.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSTApiContext(
    @field:JsonProperty("emac") val emac: JsonNode? = null,
    @field:JsonProperty("player") val player: JsonNode? = null
)
