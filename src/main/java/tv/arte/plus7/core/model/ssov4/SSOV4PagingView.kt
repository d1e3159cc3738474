/*
 * Jackson reads the first, last and next page links of a paged response; any of them may be null.
 */
package tv.arte.plus7.core.model.ssov4

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOV4PagingView(
    @JsonProperty("first")
    val first: String?,

    @JsonProperty("last")
    val last: String?,

    @JsonProperty("next")
    val next: String?,
)
