/*
 * Wraps the JSON "member" array as a list of SSOV4HistoryMember entries, empty by default; unknown
 * fields are ignored.
 */
package tv.arte.plus7.core.model.ssov4

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOV4HistoryContainer(
    @field:JsonProperty("member")
    val members: List<SSOV4HistoryMember> = emptyList()
)
