/*
 * Describes content availability: a typed window with start, end and upcoming date strings, a
 * label and a remaining-day count.
 */
package tv.arte.plus7.core.model.emac

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so a JSON object that lacks any of these keys still deserializes. The
 * type string passes through EmacAvailabilityType.safeValueOf.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacAvailability(
    @JsonProperty("type") val type: EmacAvailabilityType?,
    @JsonProperty("start") val start: String?,
    @JsonProperty("end") val end: String?,
    @JsonProperty("upcomingDate") val upcomingDate: String?,
    @JsonProperty("label") val label: String?,
    @JsonProperty("remainingDays") val remainingDays: Int?
) : Parcelable
