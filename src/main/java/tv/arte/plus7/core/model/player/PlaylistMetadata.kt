/*
 * Holds one playlist entry as Jackson deserializes it from JSON. It fills the shared metadata
 * fields of BaseMetadata and adds flags for whether the entry is current or live, plus its rounded
 * begin time kept as a raw string.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import util.date.DateUtils2

@JsonIgnoreProperties(ignoreUnknown = true)
data class PlaylistMetadata(
    @JsonProperty("providerId")
    override val providerId: String,

    @JsonProperty("title")
    override val title: String,

    @JsonProperty("subtitle")
    override val subtitle: String?,

    @JsonProperty("description")
    override val description: String?,

    @JsonProperty("images")
    override val images: List<AttributeMetadataImage>?,

    @JsonProperty("link")
    override val link: AttributeMetadaLink?,

    @JsonProperty("config")
    override val config: AttributeMetadataConfig?,

    @JsonProperty("duration")
    override val duration: AttributeMetadataDuration,

    @JsonProperty("current")
    val current: Boolean,

    @JsonProperty("live")
    val live: Boolean,

    @JsonProperty("beginRounded")
    val beginRounded: String?,
) : BaseMetadata() {
    /**
     * This value is not stored: each read passes the raw beginRounded string to
     * DateUtils2.parseDateTimeMillis again.
     */
    val beginRoundedLong: Long get() = DateUtils2.parseDateTimeMillis(beginRounded)
}
