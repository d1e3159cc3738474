/*
 * Describes an availability window. The type is decoded through safeValueOf, while start, end and
 * upcomingDate stay raw strings that are never parsed here.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacV3Availability(
    @JsonProperty("type") val type: EmacV3AvailabilityType?,
    @JsonProperty("start") val start: String?,
    @JsonProperty("end") val end: String?,
    @JsonProperty("upcomingDate") val upcomingDate: String?,
    @JsonProperty("label") val label: String?
): Serializable
