/*
 * Describes a link that is read from or written to JSON, with four nullable fields.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("page", "title", "url")
data class EmacV3Link(
        @param:JsonProperty("page") var page: String?,
        @param:JsonProperty("title") var title: String?,
        @param:JsonProperty("url") var url: String?,
        @param:JsonProperty("deeplink") var deeplink: String?
) : Serializable
