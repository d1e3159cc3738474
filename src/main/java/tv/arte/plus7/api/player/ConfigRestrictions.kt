/*
 * Holds the restriction block of a video configuration. The ageRestriction string is turned into
 * an AgeRestriction once, and isAdult and isWarning ask AgeRestriction about that stored value on
 * each access.
 */
package tv.arte.plus7.api.player

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import tv.arte.plus7.core.model.common.AgeRestriction

/**
 * Object returned for the video restrictions on configuration of a video
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ConfigRestrictions(
    @JsonProperty("enablePreroll") val enablePreroll: Boolean,
    @JsonProperty("geoblocking") val geoblocking: ConfigGeoblocking,
    @JsonProperty("ageRestriction") val ageRestriction: String?,
) {
    /**
     * Computed when the object is built and left out of JSON output, so it follows ageRestriction
     * only as it was deserialized.
     */
    @get:JsonIgnore
    val restriction: AgeRestriction = AgeRestriction.safeValueFromString(ageRestriction)
    val isAdult: Boolean
        get() = AgeRestriction.isAdult(restriction)
    val isWarning: Boolean
        get() = AgeRestriction.isWarning(restriction)
}
