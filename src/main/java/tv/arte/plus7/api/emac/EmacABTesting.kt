/*
 * Maps an A/B-testing block of group names and an expiry string from JSON, omitting null fields on
 * output.
 */
package tv.arte.plus7.api.emac

import util.date.DateUtils2

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class EmacABTesting(
    @JsonProperty("groups")
    var groups: MutableList<String>?,
    @JsonProperty("expires")
    var expires: String?
) {
    val expiresLong: Long
        get() = when {
            // A missing or empty expiry means no expiry, so Long.MAX_VALUE compares later than any
            // parsed time.
            expires.isNullOrEmpty() -> Long.MAX_VALUE
            else -> DateUtils2.parseDateTimeMillis(expires!!)
        }
}
