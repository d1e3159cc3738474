/*
 * Holds one subcategory read from JSON by Jackson and exposes it through the ArteCategory
 * interface, whose properties are overridden by every field except id.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.api.presentation.ArteCategory

/**
 * Unknown JSON properties are skipped on read; id and code are non-null, so JSON lacking either
 * cannot produce an instance.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacV3SubCategory(
    @param:JsonProperty("id") @field:JsonProperty("id") val id: String,

    @param:JsonProperty("code") @field:JsonProperty("code") override val code: String,

    @param:JsonProperty("language") @field:JsonProperty("language") override val language: String?,

    @param:JsonProperty("label") @field:JsonProperty("label") override val label: String?,

    @param:JsonProperty("slug") @field:JsonProperty("slug") override val slug: String?,

    @param:JsonProperty("url") @field:JsonProperty("url") override val url: String?,

    @param:JsonProperty("description") @field:JsonProperty("description") override val description: String?,

    @param:JsonProperty("order") @field:JsonProperty("order") override val order: Int?,
) : ArteCategory
