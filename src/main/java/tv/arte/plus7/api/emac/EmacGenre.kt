/*
 * Carries a genre's deeplink, label and url read from JSON. It can be passed between Android
 * components as a Parcelable.
 */
package tv.arte.plus7.api.emac

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code. Null fields are left out when written to JSON, and
 * unknown keys are skipped on read.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("code", "label")
data class EmacGenre(
    @JsonProperty("deeplink") val deeplink: String?,
    @JsonProperty("label") val label: String?,
    @JsonProperty("url") val url: String?
) : Parcelable
