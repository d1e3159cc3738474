/*
 * One image of a metadata entry, with an optional caption and URL. BaseMetadata only reads the URL
 * of the first image.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AttributeMetadataImage(
    @JsonProperty("caption")
    val caption: String?,
    @JsonProperty("url")
    val url: String?
)
