/*
 * Carries how a zone should be displayed, as read from EMAC JSON: its layout, item template,
 * theme, and whether zone and item titles are shown. Unknown JSON fields are skipped on reading
 * and null fields are left out when writing, so every option may be absent. As a Serializable data
 * class, it compares by value.
 */
package tv.arte.plus7.api.emac

import tv.arte.plus7.core.model.emac.EmacModelEnums

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import java.io.Serializable

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder("zoneLayout", "itemTemplate", "theme", "showZoneTitle", "showItemTitle")
data class EmacV3DisplayOptions(
    @JsonProperty("zoneLayout")
    val zoneLayout: EmacModelEnums.ZoneLayout?,
    @JsonProperty("itemTemplate")
    val itemTemplate: EmacV3ItemTemplate?,
    @JsonProperty("theme")
    val theme: EmacV3ZoneTheme?,
    @JsonProperty("showZoneTitle")
    val showZoneTitle: Boolean?,
    @JsonProperty("showItemTitle")
    val showItemTitle: Boolean?
) : Serializable
