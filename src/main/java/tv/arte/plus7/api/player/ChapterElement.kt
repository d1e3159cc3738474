/*
 * Jackson-mapped chapter entry whose fields are all nullable. Unknown JSON fields are ignored, and
 * Chapters reads startTime as seconds.
 */
package tv.arte.plus7.api.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChapterElement(
    @JsonProperty("description")
    val description: String?,
    @JsonProperty("id")
    val id: String?,
    @JsonProperty("startTime")
    val startTime: Int?,
    @JsonProperty("title")
    val title: String?
)
