/*
 * Groups optional control, player, zone and teaser details for an event; all default to null, so
 * SSTFrontendContext() builds an empty context.
 */
package sst.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSTFrontendContext(
    @field:JsonProperty("control") val control: SSTControl? = null,
    @field:JsonProperty("player") val player: FrontendContextPlayer? = null,
    @field:JsonProperty("zone") val zone: SstZoneTrackingData? = null,
    @field:JsonProperty("teaser") val teaser: SstTeaserTrackingData? = null
)
