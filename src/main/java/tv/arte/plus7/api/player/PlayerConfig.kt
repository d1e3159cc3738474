package tv.arte.plus7.api.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Object returned by the configuration url of a video
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PlayerConfig(
    @JsonProperty("id") override val id: String,
    @JsonProperty("type") override val type: String,
    @JsonProperty("attributes") override val attributes: ConfigAttributes,
) : BasePlayerData()
