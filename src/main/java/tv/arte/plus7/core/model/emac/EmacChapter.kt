/*
 * Holds one chapter's title, description and timecode, read from JSON and parcelable.
 */
package tv.arte.plus7.core.model.emac

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Unlike the nullable title and description, timeCode is a non-null Int read from the lowercase
 * timecode key.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class EmacChapter(
    @JsonProperty("title") val title: String?,
    @JsonProperty("description") val description: String?,
    @JsonProperty("timecode") val timeCode: Int
) : Parcelable
