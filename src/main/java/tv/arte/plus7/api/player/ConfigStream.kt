/*
 * Describes one playable stream from a video configuration, with shortcuts that read the first
 * entry of versions for audio and tracking and mainQuality for quality.
 */
package tv.arte.plus7.api.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import tv.arte.plus7.core.model.common.EStat

/**
 * Object returned about a stream in configuration of a video
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ConfigStream(
    @JsonProperty("url") val url: String,
    @JsonProperty("versions") val versions: List<StreamVersions>,
    @JsonProperty("mainQuality") val mainQuality: StreamQuality,
    @JsonProperty("slot") val slot: Int,
    @JsonProperty("protocol") val protocol: String,
    @JsonProperty("segments") val segments: List<StreamSegment>?
) {

    /**
     * The audio and estat getters index versions[0], so an empty versions list throws
     * IndexOutOfBoundsException when they are read, not during deserialization.
     */
    val audioLabel: String get() = versions[0].label

    val audioShortLabel: String get() = versions[0].shortLabel

    val estat: EStat? get() = versions[0].streamEstat

    val quality: String get() = mainQuality.code

    val qualityLabel: String get() = mainQuality.label
}
