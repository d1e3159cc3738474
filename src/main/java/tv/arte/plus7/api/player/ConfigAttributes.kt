/*
 * Jackson-mapped attributes of a player configuration. Their non-null types require provider,
 * metadata and live, while every other field is optional. Derived properties summarise the raw
 * lists for the player: adult and warning flags from warnings, a label from the first trailer or
 * clip sticker, and the first metadata image URL.
 */
package tv.arte.plus7.api.player

import tv.arte.plus7.core.model.player.AttributeMetadata
import tv.arte.plus7.core.model.player.AttributeMetadataImage
import tv.arte.plus7.core.model.player.BaseAttributes
import tv.arte.plus7.core.model.player.PlayerConfigWarning
import tv.arte.plus7.core.model.player.PlayerConfigError

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.api.common.Sticker
import tv.arte.plus7.api.common.StickerType

@JsonIgnoreProperties(ignoreUnknown = true)
data class ConfigAttributes(

    @JsonProperty("provider")
    override val provider: String,
    @JsonProperty("metadata")
    override val metadata: AttributeMetadata,
    @JsonProperty("live")
    val live: Boolean,
    @JsonProperty("rights")
    val rights: ConfigRights?,
    @JsonProperty("streams")
    val streams: List<ConfigStream>?,
    @JsonProperty("stat")
    val stat: ConfigTracking?,
    @JsonProperty("restriction")
    val restriction: ConfigRestrictions?,
    @JsonProperty("stickers")
    val stickers: List<Sticker>?,
    @JsonProperty("warnings")
    val warnings: List<PlayerConfigWarning>?,
    @JsonProperty("error")
    val playerError: PlayerConfigError?,
    @JsonProperty("chapters")
    val chapters: Chapters?
        ) : BaseAttributes() {

    /**
     * True if any warning reports isAdult. A null or empty warnings list gives false.
     */
    val isAdult: Boolean
        get() = warnings?.any { it.isAdult }?: false

    val isWarning: Boolean
        get() = warnings?.any { it.isWarning }?: false

    val playerStickerLabel: String?
        get() {
            // Takes the first sticker in list order whose code is TRAILER or CLIP. Its label can
            // still be null.
            val labelSticker = stickers?.firstOrNull { it.code == StickerType.TRAILER || it.code == StickerType.CLIP}
            return labelSticker?.label
        }

    val playerImageUrl: String?
        get(){
            // Only the first image is used. A null or empty image list gives null.
            if (metadata.images != null) {

                val image:AttributeMetadataImage? = metadata.images?.getOrNull(0)
                if (image != null) {
                    return image.url
                }
            }
            return null
        }
}
