package esi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.core.model.emac.Stats

/**
 * A page served in edge-side-include form (bypassESI=true): its zones carry include urls instead
 * of inlined content.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EsiRootResult(
    @param:JsonProperty("code") val code: String?,
    @param:JsonProperty("zones") val zones: List<EsiZone> = emptyList(),
    @param:JsonProperty("stats") val stats: Stats?,
)
