/*
 * Jackson fills this teaser entry from JSON, adding episode, season, favorite and last-viewed data
 * to the shared teaser base and ignoring unknown keys.
 */
package tv.arte.plus7.api.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import tv.arte.plus7.api.common.Trailer
import tv.arte.plus7.api.presentation.BaseTeaserModel

@JsonIgnoreProperties(ignoreUnknown = true)
class SSOTeaserModel : BaseTeaserModel() {
    override var callToAction: String? = null
    override var deeplink: String?=null
    /**
     * Reads the JSON key "geoblocking" into the base class's geoblockingCode.
     */
    @JsonProperty("geoblocking")
    override var geoblockingCode: String?=null
    override var teaserText: String? = null

    override var trailer: Trailer? = null
        private set

    /**
     * The Int fields default to 0 when their key is absent, so 0 can mean missing.
     */
    @JsonProperty("episode")
    var episode: Int = 0
    @JsonProperty("favorite")
    var favorite: SSOFavorite? = null
    @JsonProperty("lastviewed")
    var lastViewed: SSOLastViewed? = null
    @JsonProperty("season")
    var season: Int = 0
    @JsonProperty("totalEpisodes")
    var totalEpisodes: Int = 0
    @JsonProperty("type")
    var type: String? = null
    /**
     * Stays an empty string, not null, when the key is absent.
     */
    @JsonProperty("episodeLabel")
    var episodeLabel: String = ""
}
