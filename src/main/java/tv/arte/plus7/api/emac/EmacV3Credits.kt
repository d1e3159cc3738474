/*
 * Holds one credits group read from JSON: its type code, a display label and the values listed
 * under it. It is Serializable like the other EMAC value types.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

data class EmacV3Credits(
    @JsonProperty("code") val code: EmacV3CreditsType,
    @JsonProperty("label") val label: String,
    @JsonProperty("values") val values: List<String>
) : Serializable
