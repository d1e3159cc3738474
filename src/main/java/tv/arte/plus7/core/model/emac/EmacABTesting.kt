/*
 * Holds the A/B test groups and expiry string read from JSON, and turns the expiry into a Long
 * through DateUtils2.parseDateTimeMillis.
 */
package tv.arte.plus7.core.model.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import util.date.DateUtils2

/**
 * Unknown JSON keys are skipped and null fields are left out when written. An empty expires string
 * also yields Long.MAX_VALUE.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class EmacABTesting(
    @JsonProperty("groups") var groups: List<String>?,
    @JsonProperty("expires") var expires: String?
) {
    // A missing expiry date means the test never expires.
    val expiresLong: Long
        get() = if (expires.isNullOrEmpty()) Long.MAX_VALUE else DateUtils2.parseDateTimeMillis(expires)
}
