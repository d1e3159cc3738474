/*
 * Holds the paging fields of a list reply; page, limit and pages may be null, but totalCount is a
 * non-null Int.
 */
package tv.arte.plus7.core.model.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOMetaData(
    @JsonProperty("page")
    val page: Int?,
    @JsonProperty("limit")
    val limit: Int?,
    @JsonProperty("pages")
    val pages: Int?,
    @JsonProperty("totalCount")
    val totalCount: Int
)
