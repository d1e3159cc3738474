package tv.arte.plus7.core.model.featureflags

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Umbrella settings class.
 * Here you have direct access to settings, as a key-value pair, nothing more.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FeatureFlagSettings(
    @JsonProperty("settings")
    val settings: HashMap<String, Boolean>
)
