/*
 * Holds a code and label pair that Jackson reads and writes, with code written before label and
 * nulls left out.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import java.io.Serializable

/**
 * Both properties are mutable and non-null; unknown JSON properties are ignored on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("code", "label")
data class Marking(
    @param:JsonProperty("code") @field:JsonProperty("code") var code: String,
    @param:JsonProperty("label") @field:JsonProperty("label") var label: String,
) : Serializable
