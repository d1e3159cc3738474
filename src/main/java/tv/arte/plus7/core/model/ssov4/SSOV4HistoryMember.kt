/*
 * Jackson model for one history entry: a nullable programId and a nullable integer progress;
 * unknown JSON fields are ignored.
 */
package tv.arte.plus7.core.model.ssov4

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOV4HistoryMember(
    @field:JsonProperty("programId")
    val programId: String? = null,
    @field:JsonProperty("progress")
    val progress: Int? = null
)
