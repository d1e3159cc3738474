/*
 * Player data item with metadata attributes, filled by Jackson with unknown fields ignored; unlike
 * PlayerPlaylist it is a plain class, so it compares by reference.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class PlayerMetadata(
    @JsonProperty("id")
    override val id: String,
    @JsonProperty("type")
    override val type: String,
    @JsonProperty("attributes")
    override val attributes: AttributeMetadata,
) : BasePlayerData()
