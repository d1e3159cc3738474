/*
 * Version label, short label and optional EStat read from JSON with unknown keys ignored; the
 * "eStat" key is exposed as streamEstat so the class fits LabelAndShortFormat.
 */
package tv.arte.plus7.api.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.core.model.common.EStat
import tv.arte.plus7.api.common.LabelAndShortFormat

@JsonIgnoreProperties(ignoreUnknown = true)
data class StreamVersions(
    @JsonProperty("label") override val label: String,
    @JsonProperty("shortLabel") override val shortLabel: String,
    @JsonProperty("eStat") override val streamEstat: EStat?
) : LabelAndShortFormat
