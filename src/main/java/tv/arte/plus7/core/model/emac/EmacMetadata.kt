/*
 * Carries an optional title and description read from JSON; unknown keys are ignored, and null
 * fields are left out when written.
 */
package tv.arte.plus7.core.model.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class EmacMetadata(
        @JsonProperty(value = "title")
        val title: String?,
        @JsonProperty(value = "description")
        val description: String?
)
