/*
 * Pairs an audio version code with its display label, read from JSON and passable between Android
 * components as a Parcelable.
 */
package tv.arte.plus7.core.model.emac

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import kotlinx.parcelize.Parcelize

/**
 * An unrecognised code string arrives as UNKNOWN via EmacAudioVersionType's JsonCreator. Null
 * fields are omitted on write, and code precedes label.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("code", "label")
data class EmacAudioVersions(
    @JsonProperty("code") val code: EmacAudioVersionType?,
    @JsonProperty("label") val label: String?
) : Parcelable
