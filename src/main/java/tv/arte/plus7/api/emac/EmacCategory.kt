/*
 * Jackson-mapped category record that serves as its own single-item ItemContainer and as an
 * ArteCategory, carrying its nested subcategories.
 */
package tv.arte.plus7.api.emac

import tv.arte.plus7.core.model.emac.EmacSubCategory

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.api.common.ItemContainer
import tv.arte.plus7.api.presentation.ArteCategory

/**
 * Unknown JSON fields are ignored, so extra keys in a response do not fail deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacCategory(
    @JsonProperty("code") override val code: String,
    @JsonProperty("language") override val language: String?,
    @JsonProperty("label") override val label: String?,
    @JsonProperty("slug") override val slug: String?,
    @JsonProperty("url") override val url: String?,
    @JsonProperty("description") override val description: String?,
    @JsonProperty("order") override val order: Int?,
    @JsonProperty("subcategories") val subcategories: List<EmacSubCategory>
) : ItemContainer<EmacCategory>, ArteCategory {
    /**
     * Kept out of JSON output because items returns this same object, and serializing it would
     * recurse into itself endlessly.
     */
    @get:JsonIgnore
    override val items: EmacCategory
        get() = this
}
