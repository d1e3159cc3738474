/*
 * Maps a paged SSO response, with "meta" becoming metaData, "data" becoming the teaser list, and
 * unknown JSON fields ignored.
 */
package tv.arte.plus7.core.model.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

// SSO teasers together with their pagination metadata
@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOTeaserContainer(
    @JsonProperty("meta")
    override val metaData: SSOMetaData,
    @JsonProperty("data")
    val teaser: List<SSOTeaserModel>?,
) : SSOItemContainer<List<SSOTeaserModel>> {

    /**
     * A missing "data" list yields a new empty list, so callers of items never get null.
     */
    override val items: List<SSOTeaserModel>
        get() = teaser ?: ArrayList()

    /**
     * Falls back to -1 when the metadata has no page, so callers can tell a missing value from a
     * real page.
     */
    fun getCurrentPage(): Int {
        return metaData.page?.toInt() ?: -1
    }

    /**
     * Like getCurrentPage, a null pages value gives -1 instead of a count.
     */
    fun getTotalPages(): Int {
        return metaData.pages?.toInt() ?: -1
    }

}
