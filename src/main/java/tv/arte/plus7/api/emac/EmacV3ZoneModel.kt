/*
 * Maps one zone to and from JSON with Jackson: its code, title, description, display options,
 * link, paging values, authenticated content and data elements. The zone acts as its own
 * ItemContainer payload, so code that asks a container for its items gets the whole zone back.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import tv.arte.plus7.api.common.ItemContainer
import java.io.Serializable

/**
 * Null properties are dropped on write and the rest come out in the listed order; the JSON name
 * description maps to subtitle, and the unlisted authenticatedContent is written after the listed
 * ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("code", "title", "description", "displayOptions", "link", "pageNumber", "nextPage", "data")
data class EmacV3ZoneModel(
    @param:JsonProperty("code") @field:JsonProperty("code") val code: EmacV3Code?,

    @param:JsonProperty("title") @field:JsonProperty("title") val title: String?,

    @param:JsonProperty("description") @field:JsonProperty("description") val subtitle: String?,

    @param:JsonProperty("displayOptions") @field:JsonProperty("displayOptions") val displayOptions: EmacV3DisplayOptions?,

    @param:JsonProperty("link") @field:JsonProperty("link") val link: EmacV3Link?,

    @param:JsonProperty("pageNumber") @field:JsonProperty("pageNumber") val pageNumber: Int?,

    @param:JsonProperty("nextPage") @field:JsonProperty("nextPage") val nextPage: String?,

    @param:JsonProperty("authenticatedContent") @field:JsonProperty("authenticatedContent") val authenticatedContent: EmacV3AuthenticatedContent?,

    @param:JsonProperty("data") @field:JsonProperty("data") val dataElements: List<EmacV3DataElement>,
) : ItemContainer<EmacV3ZoneModel>, Serializable {
    /**
     * Hidden from JSON, since writing it would serialize the zone inside itself without end.
     */
    @get:JsonIgnore
    override val items: EmacV3ZoneModel
        get() = this
}
