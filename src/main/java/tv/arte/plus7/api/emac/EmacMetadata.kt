/*
 * Holds an optional title and description from JSON; unknown fields are ignored on input and null
 * fields are left out on output.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class EmacMetadata(

    @param:JsonProperty("title")
    val title: String?,

    @param:JsonProperty("description")
    val description: String?
)
