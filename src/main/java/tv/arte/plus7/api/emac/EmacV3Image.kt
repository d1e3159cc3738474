/*
 * Jackson reads one image's list of resolution variants from the "resolutions" key, skipping any
 * other keys.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacV3Image(
        @param:JsonProperty("resolutions") val resolutions: List<EmacV3Resolution>
) : Serializable
