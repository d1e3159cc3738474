/*
 * Holds one Yoti check outcome that Jackson reads from snake_case JSON, ignoring unknown fields:
 * its threshold, allowed flag, level, authenticity, and attempts used and remaining.
 */
package tv.arte.plus7.core.model.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOYotiScanResult constructor(
        @JsonProperty("threshold") val threshold: Int,
        @JsonProperty("allowed") val allowed: Boolean,
        @JsonProperty("level") val level: String?,
        @JsonProperty("authenticity") val authenticity: String?,
        @JsonProperty("attempts") val attempts: Int,
        @JsonProperty("attempts_remaining") val attemptsRemaining: Int)
