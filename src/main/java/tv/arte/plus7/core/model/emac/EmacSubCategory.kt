/*
 * Jackson-mapped category entry implementing ArteCategory. Only code is required, every other
 * field is null when the JSON omits it, and unknown JSON properties are ignored.
 */
package tv.arte.plus7.core.model.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.core.model.presentation.ArteCategory

@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacSubCategory(
    @JsonProperty("code")
    override val code: String,

    @JsonProperty("language")
    override val language: String? = null,

    @JsonProperty("label")
    override val label: String? = null,

    @JsonProperty("slug")
    override val slug: String? = null,

    @JsonProperty("url")
    override val url: String? = null,

    @JsonProperty("description")
    override val description: String? = null,

    @JsonProperty("order")
    override val order: Int? = null
) : ArteCategory
