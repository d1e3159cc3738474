/*
 * Holds geoblocking data from JSON; code and restrictedArea are non-null, while userCountryCode
 * may be null.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ConfigGeoblocking(
    @JsonProperty("code") val code: String,
    @JsonProperty("restrictedArea") val restrictedArea: Boolean,
    @JsonProperty("userCountryCode") val userCountryCode: String?,
)
