/*
 * Carries a video's rights window as raw begin and end strings, which DateUtils2 converts to
 * milliseconds again on every call.
 */
package tv.arte.plus7.api.player

import util.date.DateUtils2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ConfigRights(
    @JsonProperty("begin") val begin: String?,
    @JsonProperty("end") val end: String?,
) {
    fun getVideoRightsBeginLong(): Long = DateUtils2.parseDateTimeMillis(begin)

    fun getVideoRightsEndLong(): Long = DateUtils2.parseDateTimeMillis(end)
}
