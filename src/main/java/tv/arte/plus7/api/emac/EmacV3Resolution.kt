/*
 * Jackson fills the private w and h and the url, and width and height expose w and h publicly.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacV3Resolution(
        @JsonProperty("w") private val w: Int,
        @JsonProperty("h") private val h: Int,
        @param:JsonProperty("url") val url: String
) : Serializable {
    /**
     * Set once at construction, so width and height always equal w and h.
     */
    val width: Int = w
    val height: Int = h
}
