/*
 * Top-level player config read from JSON, ignoring unknown keys; it supplies the id, type and
 * attributes that BasePlayerData declares.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PlayerConfig(
    @JsonProperty("id") override val id: String,
    @JsonProperty("type") override val type: String,
    @JsonProperty("attributes") override val attributes: ConfigAttributes
) : BasePlayerData()
