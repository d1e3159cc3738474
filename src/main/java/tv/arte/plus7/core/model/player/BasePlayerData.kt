/*
 * Root of the polymorphic player JSON. Jackson reads the "type" property to choose PlayerMetadata,
 * PlayerConfig or PlayerPlaylist, and keeps that value visible so it also fills the type field.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type", visible = true)
@JsonSubTypes(
    value = [
        JsonSubTypes.Type(name = "Metadata", value = PlayerMetadata::class),
        JsonSubTypes.Type(name = "ConfigPlayer", value = PlayerConfig::class),
        JsonSubTypes.Type(name = "Playlist", value = PlayerPlaylist::class)
    ]
)
abstract class BasePlayerData {
    abstract val type: String
    /**
     * Declared as Any, so subclasses may override it with a narrower type.
     */
    abstract val attributes: Any
    abstract val id: String
}
