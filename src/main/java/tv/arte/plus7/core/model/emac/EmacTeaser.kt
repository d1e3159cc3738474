/*
 * Jackson-mapped teaser element that adds a nullable id to EmacDataElement. It ignores unknown
 * properties, omits null values when serialized and writes its properties in the listed order.
 */
package tv.arte.plus7.core.model.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(
    "id", "kind", "url", "deeplink", "title", "subtitle", "shortDescription", "mainImage", "stickers", "programId",
    "teaserText", "duration", "durationLabel", "geoblocking", "availability", "callToAction", "clip", "trailer",
    "childrenCount", "genre"
)
data class EmacTeaser(
    @JsonProperty("id")
    override val id: String?
) : EmacDataElement()
