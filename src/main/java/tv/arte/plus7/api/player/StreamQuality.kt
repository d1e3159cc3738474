/*
 * Code and label pair read from JSON with unknown keys ignored, and exposed through
 * CodeLabelFormat.
 */
package tv.arte.plus7.api.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.core.model.common.CodeLabelFormat

@JsonIgnoreProperties(ignoreUnknown = true)
data class StreamQuality(
    @JsonProperty("code") override val code: String,
    @JsonProperty("label") override val label: String
) : CodeLabelFormat
