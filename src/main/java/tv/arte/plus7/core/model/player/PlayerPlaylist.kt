/*
 * Player data item for a playlist that Jackson fills with id, type and PlaylistAttributes; as a
 * data class it compares by value.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PlayerPlaylist(
    @JsonProperty("id")
    override val id: String,
    @JsonProperty("type")
    override val type: String,
    @JsonProperty("attributes")
    override val attributes: PlaylistAttributes,
) : BasePlayerData()
