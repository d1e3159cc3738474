/*
 * Wraps the "data" object of a player JSON response as BasePlayerData and ignores unknown fields.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PlayerDataContainer(
    @JsonProperty("data")
    val data: BasePlayerData,
)
