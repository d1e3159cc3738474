/*
 * Carries a content id and its display options, deserialized from JSON and parcelable for passing
 * between Android components.
 */
package tv.arte.plus7.core.model.emac

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import kotlinx.parcelize.Parcelize

/**
 * Serialization writes contentId before displayOptions and drops whichever is null. Unknown
 * incoming keys are ignored rather than raising an error.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("contentId", "displayOptions")
data class EmacAuthenticatedContent(
    @JsonProperty("contentId") val contentId: String?,
    @JsonProperty("displayOptions") val displayOptions: EmacDisplayOptions?
) : Parcelable
