/*
 * Holds the begin and end of the video rights read from JSON and exposes them as milliseconds;
 * each getter reparses its string on every access.
 */
package tv.arte.plus7.core.model.player

import util.date.DateUtils2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ConfigRights(
    @JsonProperty("begin") val begin: String?,
    @JsonProperty("end") val end: String?
) {
    val videoRightsBeginLong: Long
        get() = DateUtils2.parseDateTimeMillis(begin)

    val videoRightsEndLong: Long
        get() = DateUtils2.parseDateTimeMillis(end)

    /**
     * True once the given time reaches begin, inclusive; end is not consulted.
     */
    fun areRightsAvailable(nowInMillis: Long): Boolean = videoRightsBeginLong <= nowInMillis
}
