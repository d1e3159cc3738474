/*
 * Extends EmacV3DataElement with partner links and a description, and adapts its teaser fields to
 * the ArteCollection interface. Null fields are left out when the object is written back to JSON.
 * The string properties fall back to empty strings, while the link and flag getters are recomputed
 * on every read.
 */
package tv.arte.plus7.api.emac

import tv.arte.plus7.core.model.emac.EmacModelEnums

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.api.presentation.ArteCollection
import tv.arte.plus7.core.model.presentation.RequestParamValues

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class EmacV3Collection(
        @JsonProperty("partners")
        private val partnerWeblinks: List<EmacV3Link>? = null,
        @JsonProperty("description") override val description: String? = null
) : EmacV3DataElement(), ArteCollection {

    override val partnerWeblink: EmacV3Link?
        get() {
            // Picks the first partner link whose page parses to PageType.EXT. A null page is
            // parsed as an empty string, and a null list or no match gives null.
            return partnerWeblinks?.firstOrNull {
                val page = EmacModelEnums.PageType.fromString(it.page ?: "")
                ((page == EmacModelEnums.PageType.EXT))
            }
        }

    /**
     * Lazy, so the teaser value is read once on first access and cached; a null teaser value gives
     * an empty string.
     */
    override val title: String by lazy {
        teaserTitle ?: ""
    }

    override val subtitle: String by lazy {
        teaserSubtitle ?: ""
    }

    override val shortDescription: String by lazy {
        teaserShortDescription ?: ""
    }

    override val url: String by lazy {
        teaserUrl ?: ""
    }

    /**
     * True only for the MAGAZINE kind with a non-empty id.
     */
    override val isMagazineAndCanBeSubscribed: Boolean
        get() = kindEnum == RequestParamValues.Kind.MAGAZINE && !id.isNullOrEmpty()

    /**
     * A missing trailer or a null config counts as blank, so both give false.
     */
    override val isTrailerAvailable: Boolean
        get() = !trailer?.config.isNullOrBlank()

}
