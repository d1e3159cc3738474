/*
 * Holds a Yoti session result that Jackson reads from snake_case JSON, ignoring unknown fields. It
 * nests an age-estimation outcome and a document-scan outcome as separate scan results.
 */
package tv.arte.plus7.core.model.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSOYotiResult constructor(
    @JsonProperty("callback_url") val callbackUrl: String?,
    @JsonProperty("cancel_url") val cancelUrl: String?,
    @JsonProperty("type") val type: String?,
    @JsonProperty("age_estimation") val ageEstimation: SSOYotiScanResult?,
    @JsonProperty("doc_scan") val docScan: SSOYotiScanResult?,
    @JsonProperty("status") val status: String?,
    @JsonProperty("expires_at") val expiresAt: String?,
    @JsonProperty("updated_at") val updatedAt: String?,
    @JsonProperty("id") val id: String?,
){
    /**
     * An exact, case-sensitive match on the status string, so a null or differently cased status
     * gives false.
     */
    fun wasCompleted(): Boolean {
        return status == COMPLETE
    }
    companion object {
        private const val COMPLETE = "COMPLETE"
    }
}
