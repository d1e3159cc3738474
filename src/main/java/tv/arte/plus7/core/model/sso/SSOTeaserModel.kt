/*
 * Jackson maps one teaser's JSON into this model and ignores unknown fields, with "geoblocking"
 * filling geoblockingCode and "lastviewed" filling lastViewed. Season, episode and totalEpisodes
 * default to 0 when absent. The other optional fields default to null, and the overridden members
 * supply BaseTeaserModel's values.
 */
package tv.arte.plus7.core.model.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.core.model.common.Trailer
import tv.arte.plus7.core.model.presentation.BaseTeaserModel

/**
 * Class to map a single SSO teaser within a SSO Teaser Container
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOTeaserModel(
    @JsonProperty("type")
    val type: String? = null,
    @JsonProperty("favorite")
    val favorite: SSOFavorite? = null,
    @JsonProperty("lastviewed")
    val lastViewed: SSOLastViewed? = null,
    @JsonProperty("season")
    val season: Int = 0,
    @JsonProperty("episode")
    val episode: Int = 0,
    @JsonProperty("totalEpisodes")
    val totalEpisodes: Int = 0,
    @JsonProperty("isCollection")
    val isCollection: Boolean? = null,
    @JsonProperty("episodeLabel")
    val episodeLabel: String? = null,
    @JsonProperty("geoblocking")
    override val geoblockingCode: String? = null,
    override val deeplink: String? = null,
    override val teaserText: String? = null,
    override val callToAction: String? = null,
    override val trailer: Trailer? = null
) : BaseTeaserModel() {

    /**
     * A missing or null "isCollection" counts as false, so this is true only when the JSON
     * explicitly says true.
     */
    override val kindIsCollection: Boolean get() = isCollection ?: false
}
