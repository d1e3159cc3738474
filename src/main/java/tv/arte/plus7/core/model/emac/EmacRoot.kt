/*
 * Jackson-mapped root of a page response holding its code, language, optional parent, zones, stats
 * and metadata. It ignores unknown JSON fields, leaves out null ones and writes fields in a fixed
 * order. As an ItemContainer it returns itself as its own items, and it derives the series
 * collection of the page's first data element.
 */
package tv.arte.plus7.core.model.emac

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import tv.arte.plus7.core.model.common.ItemContainer

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("code", "language", "parent", "zones", "stats", "metadata")
data class EmacRoot(
    @JsonProperty("code") val code: String,
    @JsonProperty("language") val language: String,
    @JsonProperty("parent") val parent: EmacParent?,
    @JsonProperty("zones") val zones: List<EmacZoneModel>,
    @JsonProperty("stats") val stats: Stats?,
    @JsonProperty("metadata") val metadata: EmacMetadata?,
) : ItemContainer<EmacRoot> {

    @get:JsonIgnore
    override val items: EmacRoot
        get() = this

    /**
     * This is null when there are no zones, the first zone has no content or data, or no parent
     * collection has catalog type SERIES.
     */
    val currentProgramParentCollection: EmacParentCollectionElement?
        get() = zones
            .firstOrNull()
            ?.content
            ?.data
            ?.firstOrNull() // currentProgram
            ?.parentCollections
            ?.firstOrNull { it.catalogType == EmacParentCollectionElement.CatalogType.SERIES }

    companion object {
        fun emptyEmacRoot() = EmacRoot("", "", null, emptyList(), null, null)
    }
}
