/*
 * Concrete player metadata read from JSON. It fills in every abstract property of BaseMetadata, so
 * the display-title and image-URL helpers work on it, and it adds a language and an episodic flag.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are ignored. Subtitle, description, images, link and config may be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AttributeMetadata(
    @JsonProperty("providerId")
    override val providerId: String,
    @JsonProperty("language")
    val language: String,
    @JsonProperty("title")
    override val title: String,
    @JsonProperty("subtitle")
    override val subtitle: String?,
    @JsonProperty("description")
    override val description: String?,
    @JsonProperty("images")
    override val images: List<AttributeMetadataImage>?,
    @JsonProperty("link")
    override val link: AttributeMetadaLink?,
    @JsonProperty("config")
    override val config: AttributeMetadataConfig?,
    @JsonProperty("duration")
    override val duration: AttributeMetadataDuration,
    @JsonProperty("episodic")
    val episodic: Boolean
) : BaseMetadata()
