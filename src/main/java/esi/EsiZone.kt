package esi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.core.model.emac.EmacAuthenticatedContent
import tv.arte.plus7.core.model.emac.EmacDisplayOptions
import tv.arte.plus7.core.model.emac.EmacPartnerLink

/**
 * A zone of a page served in edge-side-include form: the zone's content is not inlined but loaded
 * from esiInclude.url.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EsiZone(
    @param:JsonProperty("id") val id: String?,
    @param:JsonProperty("code") val codeString: String?,
    @param:JsonProperty("title") val title: String?,
    @param:JsonProperty("subtitle") val subtitle: String?,
    @param:JsonProperty("displayOptions") @JvmField val displayOptions: EmacDisplayOptions?,
    @param:JsonProperty("link") val partnerLink: EmacPartnerLink?,
    @param:JsonProperty("authenticatedContent") val authenticatedContent: EmacAuthenticatedContent?,
    @param:JsonProperty("esiInclude") val esiInclude: EsiInclude?,
)

/** Where the content of an EsiZone is loaded from. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EsiInclude(@param:JsonProperty("url") val url: String?)
