/*
 * Holds one JSON credits entry: a type code, a label and its string values.
 */
package tv.arte.plus7.core.model.emac

import com.fasterxml.jackson.annotation.JsonProperty

data class EmacCredits(
    @JsonProperty("code")
    val code: EmacCreditsType,
    @JsonProperty("label")
    val label: String,
    @JsonProperty("values")
    val values: List<String>
)
