/*
 * Groups the optional tracking sections of the player config; each stays null when absent, and the
 * server-side block is kept as a raw JsonNode tree rather than mapped to a class.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

import tv.arte.plus7.core.model.common.AGFTrackingConfig
import tv.arte.plus7.core.model.common.EvdevioTrackingConfig
import tv.arte.plus7.core.model.common.NotificationTrackingConfig

@JsonIgnoreProperties(ignoreUnknown = true)
data class ConfigTracking(
    @JsonProperty("push") val push: NotificationTrackingConfig?,
    @JsonProperty("serverSideTracking") val sstPlayerTrackingConfig: JsonNode?,
    @JsonProperty("agf") val agf: AGFTrackingConfig?,
    @JsonProperty("evdevio") val evdevio: EvdevioTrackingConfig?
)
