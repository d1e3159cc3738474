/*
 * Holds an error from a player configuration response, read by Jackson with unknown JSON fields
 * ignored, and tells whether it marks age-restricted content.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class PlayerConfigError(
    @JsonProperty("code")
    val code: PlayerAPIErrorCode,
    @JsonProperty("title")
    val title: String?,
    @JsonProperty("message")
    val message: String?,
) {
    /**
     * True only for the CODE_WARNING and CODE_ADULT codes; every other code gives false.
     */
    val isAgeRestrictionError: Boolean
        get() = code in listOf(PlayerAPIErrorCode.CODE_WARNING, PlayerAPIErrorCode.CODE_ADULT)
}
