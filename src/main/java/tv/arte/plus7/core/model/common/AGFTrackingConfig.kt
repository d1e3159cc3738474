/*
 * Holds tracking fields that Jackson reads from JSON. Unknown keys are ignored and every property
 * is nullable, so a missing key leaves its property null.
 */
package tv.arte.plus7.core.model.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class AGFTrackingConfig(
    @JsonProperty("type") val type: String?,
    @JsonProperty("assetid") val assetid: String?,
    @JsonProperty("program") val program: String?,
    @JsonProperty("title") val title: String?,
    @JsonProperty("length") val length: Int?,
    @JsonProperty("nol_c0") val nol_c0: String?,
    @JsonProperty("nol_c2") val nol_c2: String?,
    @JsonProperty("nol_c5") val nol_c5: String?,
    @JsonProperty("nol_c7") val nol_c7: String?,
    @JsonProperty("nol_c8") val nol_c8: String?,
    @JsonProperty("nol_c9") val nol_c9: String?,
    @JsonProperty("nol_c10") val nol_c10: String?,
    @JsonProperty("nol_c12") val nol_c12: String?,
    @JsonProperty("nol_c15") val nol_c15: String?,
    @JsonProperty("nol_c18") val nol_c18: String?,
) : NielsenTrackingConfig {
    /**
     * Declared in the body rather than the constructor, so it starts as false and is left out of
     * the data class's equals, hashCode, copy and toString.
     */
    var isLiveStream: Boolean = false
}
