/*
 * Holds the A/B test groups and expiry date read from JSON, ignoring unknown fields and leaving
 * null ones out when written.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import util.date.DateUtils2

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class EmacV3ABTesting(
    @JsonProperty("groups") var groups: List<String>?,
    @JsonProperty("expires") var expires: String?
) {
    /**
     * A null or empty expiry gives Long.MAX_VALUE, which sorts after any parsed time; otherwise
     * DateUtils2 parses the text.
     */
    fun getExpiresLong() = if (expires.isNullOrEmpty()) Long.MAX_VALUE else DateUtils2.parseDateTimeMillis(expires!!)
}
