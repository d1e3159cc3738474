/*
 * Deserializes a JSON collection object as an EmacDataElement exposed through ArteCollection,
 * reusing the inherited id as programId.
 */
package tv.arte.plus7.core.model.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.core.model.presentation.ArteCollection

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacCollection(
    @JsonProperty("description")
    override val description: String? = null,
) : EmacDataElement(), ArteCollection {

    override val programId: String?
        get() = id

    /**
     * True only when a trailer is present and its trailerId is neither null, empty nor whitespace.
     */
    override val isTrailerAvailable: Boolean
        get() = trailer?.trailerId.isNullOrBlank().not()

}
