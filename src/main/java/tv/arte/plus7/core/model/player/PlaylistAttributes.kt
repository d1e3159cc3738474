/*
 * Playlist attributes that implement BaseAttributes and add the playlist items; items is nullable,
 * so callers must handle a missing list.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PlaylistAttributes(
    @JsonProperty("provider")
    override val provider: String,
    @JsonProperty("metadata")
    override val metadata: AttributeMetadata,
    @JsonProperty("items")
    val items: List<PlaylistMetadata>?,
) : BaseAttributes()
