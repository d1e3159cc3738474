/*
 * Carries a stream version's full and short label from JSON through LabelAndShortFormat, and skips
 * unknown JSON fields.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.core.model.common.LabelAndShortFormat

@JsonIgnoreProperties(ignoreUnknown = true)
data class StreamVersions(
    @JsonProperty("label")
    override val label: String,

    @JsonProperty("shortLabel")
    override val shortLabel: String
) : LabelAndShortFormat
