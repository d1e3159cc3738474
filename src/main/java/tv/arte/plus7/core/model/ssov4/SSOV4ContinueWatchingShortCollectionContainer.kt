/*
 * Jackson model with one optional programId, which stays null when absent; unknown JSON fields are
 * ignored.
 */
package tv.arte.plus7.core.model.ssov4

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOV4ContinueWatchingShortCollectionContainer(
    @field:JsonProperty("programId")
    val programId: String? = null
)
