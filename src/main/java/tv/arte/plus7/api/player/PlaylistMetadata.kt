/*
 * Jackson model for one playlist entry: it holds the shared metadata fields that BaseMetadata
 * requires, plus the current and live flags and a rounded begin time kept as a raw string. Unknown
 * JSON keys are ignored, and the begin time becomes a Long only when beginRoundedLong is read.
 */
package tv.arte.plus7.api.player

import tv.arte.plus7.core.model.player.AttributeMetadataConfig
import tv.arte.plus7.core.model.player.AttributeMetadataDuration
import tv.arte.plus7.core.model.player.AttributeMetadaLink

import tv.arte.plus7.core.model.player.AttributeMetadataImage

import util.date.DateUtils2
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PlaylistMetadata(
    @JsonProperty("providerId") override val providerId: String,
    @JsonProperty("title") override val title: String,
    @JsonProperty("subtitle") override val subtitle: String?,
    @JsonProperty("description") override val description: String?,
    @JsonProperty("images") override val images: List<AttributeMetadataImage>?,
    @JsonProperty("link") override val link: AttributeMetadaLink?,
    @JsonProperty("config") override val config: AttributeMetadataConfig?,
    @JsonProperty("duration") override val duration: AttributeMetadataDuration,
    @JsonProperty("current") val current: Boolean,
    @JsonProperty("live") val live: Boolean,
    @JsonProperty("beginRounded") val beginRounded: String?
) : BaseMetadata() {
    /**
     * Has no backing field, so each read parses beginRounded again through
     * DateUtils2.parseIsoMillis; what a null string yields depends on that method.
     */
    val beginRoundedLong: Long
        get() = DateUtils2.parseIsoMillis(this.beginRounded)
}
