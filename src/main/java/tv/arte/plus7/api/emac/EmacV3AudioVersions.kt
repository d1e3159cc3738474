/*
 * Pairs an audio version code with its label. Jackson decodes the code through the enum's
 * safeValueOf, so an unrecognised string becomes UNKNOWN rather than failing. Null fields are left
 * out when written.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import java.io.Serializable

@JsonPropertyOrder("code", "label")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class EmacV3AudioVersions(
    @JsonProperty("code") val code: EmacV3AudioVersionType?,
    @JsonProperty("label") val label: String?
):Serializable
