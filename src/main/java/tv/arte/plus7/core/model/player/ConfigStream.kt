/*
 * Describes one stream entry of the player config and flattens its main quality and first audio
 * version into plain strings for display.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ConfigStream(
    @JsonProperty("url") val url: String,
    @JsonProperty("versions") val versions: List<StreamVersions>,
    @JsonProperty("mainQuality") val mainQuality: StreamQuality,
    @JsonProperty("slot") val slot: Int,
    @JsonProperty("protocol") val protocol: String,
    @JsonProperty("segments") val segments: List<StreamSegment>?
) {
    val qualityLabel: String
        get() = mainQuality.label

    val quality: String
        get() = mainQuality.code

    /**
     * Only the first version counts; an empty versions list yields an empty string rather than
     * null, and audioShortLabel follows the same rule.
     */
    val audioLabel: String
        get() = versions.firstOrNull()?.label ?: ""
    val audioShortLabel: String
        get() = versions.firstOrNull()?.shortLabel ?: ""
}
