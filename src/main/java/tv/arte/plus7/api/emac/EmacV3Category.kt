/*
 * Holds a category read from JSON, skipping unknown fields. It serves both as an ArteCategory and
 * as an ItemContainer whose single item is the category itself, so code that takes containers can
 * take it directly.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.api.common.ItemContainer
import tv.arte.plus7.api.presentation.ArteCategory

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacV3Category(
        @JsonProperty("id") val id: String,
        @JsonProperty("code") override val code: String,
        @JsonProperty("language") override val language: String?,
        @JsonProperty("label") override val label: String?,
        @JsonProperty("slug") override val slug: String?,
        @JsonProperty("url") override val url: String?,
        @JsonProperty("description") override val description: String?,
        @JsonProperty("order") override val order: Int?,
        @JsonProperty("subcategories") val subcategories: List<EmacV3SubCategory>
) : ItemContainer<EmacV3Category>, ArteCategory {

    @get:JsonIgnore
    override val items: EmacV3Category
        get() = this
}
