/*
 * Deserializes player configuration attributes from JSON and derives display values from them: the
 * first image URL, a trailer or clip sticker label, and adult or warning flags. Missing lists
 * yield null or false instead of errors.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import tv.arte.plus7.core.model.common.Sticker
import tv.arte.plus7.core.model.common.StickerType

@JsonIgnoreProperties(ignoreUnknown = true)
data class ConfigAttributes(
    @JsonProperty("provider") override val provider: String,
    @JsonProperty("metadata") override val metadata: AttributeMetadata,
    @JsonProperty("live") val live: Boolean,
    @JsonProperty("rights") val rights: ConfigRights?,
    @JsonProperty("streams") val streams: List<ConfigStream>?,
    @JsonProperty("stat") val stat: ConfigTracking?,
    @JsonProperty("restriction") val restriction: ConfigRestrictions?,
    @JsonProperty("stickers") val stickers: List<Sticker>?,
    @JsonProperty("warnings") val warnings: List<PlayerConfigWarning>?,
    @JsonProperty("error") val playerError: PlayerConfigError?,
    @JsonProperty("chapters") val chapters: Chapters?
) : BaseAttributes() {

    /**
     * Null when images is null or empty.
     */
    val playerImageUrl: String?
        get() = metadata.images?.getOrNull(0)?.url

    /**
     * First sticker in list order whose code is TRAILER or CLIP; null if none match.
     */
    val playerStickerLabel: String?
        get() = stickers?.find { it.code == StickerType.TRAILER ||
                it.code == StickerType.CLIP }?.label

    /**
     * True if any warning is adult; false for a null or empty list.
     */
    val isAdult: Boolean
        get() = warnings?.any { it.isAdult } ?: false

    /**
     * Same rule as isAdult, applied to each warning's isWarning flag.
     */
    val isWarning: Boolean
        get() = warnings?.any { it.isWarning } ?: false
}
