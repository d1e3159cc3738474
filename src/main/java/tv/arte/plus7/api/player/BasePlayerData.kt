/*
 * Root of a polymorphic Jackson hierarchy. The JSON "type" property selects the concrete class:
 * Metadata, ConfigPlayer or Playlist. Because visible is true, that same value is also bound to
 * type, and unknown JSON fields are ignored.
 */
package tv.arte.plus7.api.player

import tv.arte.plus7.core.model.player.PlayerPlaylist
import tv.arte.plus7.core.model.player.PlayerMetadata

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, use = JsonTypeInfo.Id.NAME, visible = true, property = "type")
@JsonSubTypes(
    JsonSubTypes.Type(value = PlayerMetadata::class, name = "Metadata"),
    JsonSubTypes.Type(value = PlayerConfig::class, name = "ConfigPlayer"),
    JsonSubTypes.Type(value = PlayerPlaylist::class, name = "Playlist")
)
abstract class BasePlayerData {
    abstract val type: String?
    abstract val attributes: Any?
    abstract val id: String?
}
