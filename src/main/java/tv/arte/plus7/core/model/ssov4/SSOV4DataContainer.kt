/*
 * Jackson maps a JSON page of data items ("member") and its optional paging links ("view"),
 * ignoring unknown properties.
 */
package tv.arte.plus7.core.model.ssov4

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOV4DataContainer(
    @JsonProperty("member")
    val items: List<SSOV4DataItem>,

    @JsonProperty("view")
    val pagingView: SSOV4PagingView?,
)
