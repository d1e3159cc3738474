/*
 * Carries optional URLs for playback, replay, playlist, next page and next episode, read from
 * JSON.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Not a data class, so instances compare by reference.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class AttributeMetadataConfig(
    @JsonProperty("url")
    val url: String?,
    @JsonProperty("replay")
    val replay: String?,
    @JsonProperty("playlist")
    val playlist: String?,
    @JsonProperty("nextPage")
    val nextPage: String?,
    @JsonProperty("nextEpisode")
    val nextEpisode: String?
)
