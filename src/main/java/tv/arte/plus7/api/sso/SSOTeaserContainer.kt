/*
 * Wraps one deserialized paged teaser response, exposing its "data" list as items and its "meta"
 * page numbers, with fallbacks for omitted fields.
 */
package tv.arte.plus7.api.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOTeaserContainer(
    @JsonProperty("meta") override val metaData: SSOMetaData,
    @JsonProperty("data") val teaser: List<SSOTeaserModel>?
) : SSOItemContainer<List<SSOTeaserModel>>{
    override val items: List<SSOTeaserModel>
        get() = teaser ?: ArrayList()

    /**
     * Both page getters return -1 when meta lacks the value.
     */
    val currentPage: Int
        get() = metaData.page ?: -1

    val totalPages:Int
        get() = metaData.pages ?: -1
}
