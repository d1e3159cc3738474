/*
 * Optional name, group and index of a UI control; unknown JSON keys are ignored on reading.
 */
package sst.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SSTControl(
    @field:JsonProperty("name") val name: String?,
    @field:JsonProperty("group") val group: String?,
    @field:JsonProperty("index") val index: Int?
)
