package tv.arte.plus7.api.player

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

import tv.arte.plus7.core.model.common.AGFTrackingConfig
import tv.arte.plus7.core.model.common.EStatTrackingConfig
import tv.arte.plus7.api.common.NotificationTrackingConfig

/**
 * Object returned in tracking configuration of a video
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ConfigTracking(
    @JsonProperty("push") val push: NotificationTrackingConfig?,
    @JsonAlias(value = ["eStat", "estat"])
    @JsonProperty("eStat") val eStat: EStatTrackingConfig?,
    @JsonProperty("serverSideTracking") val sstPlayerTrackingConfig: JsonNode?,
    @JsonProperty("agf") val agf: AGFTrackingConfig?,
)
