/*
 * Links a content id to its display options. Both may be null, unknown keys are ignored, and null
 * fields are omitted when written, with contentId first.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import java.io.Serializable

@JsonPropertyOrder("contentId", "displayOptions")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class EmacV3AuthenticatedContent(
    @JsonProperty("contentId") val contentId: String?,
    @JsonProperty("displayOptions") val displayOptions: EmacV3DisplayOptions?
): Serializable
