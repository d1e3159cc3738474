/*
 * Jackson shape of the custom data attached to cast media. Unknown JSON fields are ignored, and
 * every property is nullable, so absent keys read as null.
 */
package app.cast

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.core.model.player.StreamSegment

@JsonIgnoreProperties(ignoreUnknown = true)
data class CastingCustomData(
    @JsonProperty("programId") val programId: String?,
    @JsonProperty("isReceiverApp") val isReceiverApp: Boolean?,
    @JsonProperty("live") val live: Boolean?,
    @JsonProperty("trailer") val trailer: Boolean?,
    @JsonProperty("illico") val illico: Boolean?,
    @JsonProperty("segments") val segments: List<StreamSegment>?,
)
