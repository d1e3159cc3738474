package tv.arte.plus7.core.model.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/**
 * serverSideTracking stays an untyped JsonNode, so any payload structure is accepted as is.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class Stats(
    @param:JsonProperty("serverSideTracking") val serverSideTracking: JsonNode?
) {
    /** The audience-tracking page of the answer, where the server sends one. */
    @JsonProperty("xiti")
    var xiti: Xiti? = null
}
