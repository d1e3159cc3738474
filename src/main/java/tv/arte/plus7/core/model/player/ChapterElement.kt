/*
 * Maps one chapter from JSON; Chapters reads startTime as seconds, and any field may be null.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are ignored rather than failing parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ChapterElement(
    @JsonProperty("description") val description: String?,
    @JsonProperty("id") val id: String?,
    @JsonProperty("startTime") val startTime: Int?,
    @JsonProperty("title") val title: String?
)
