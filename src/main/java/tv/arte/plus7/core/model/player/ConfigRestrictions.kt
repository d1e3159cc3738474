/*
 * Holds the player's restriction settings read from JSON, ignoring unknown keys, and converts the
 * raw age-restriction string into an AgeRestriction.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import tv.arte.plus7.core.model.common.AgeRestriction

@JsonIgnoreProperties(ignoreUnknown = true)
data class ConfigRestrictions(
    @JsonProperty("enablePreroll") val enablePreroll: Boolean,
    @JsonProperty("geoblocking") val geoblocking: ConfigGeoblocking,
    @JsonProperty("ageRestriction") val ageRestriction: String?,
) {

    /**
     * Computed once at construction and excluded from JSON output, so isAdult and isWarning reuse
     * it instead of reparsing the string.
     */
    @get:JsonIgnore val restriction: AgeRestriction = AgeRestriction.safeValueFromString(ageRestriction)

    val isAdult: Boolean
        get() = AgeRestriction.isAdult(restriction)
    val isWarning: Boolean
        get() = AgeRestriction.isWarning(restriction)
}
