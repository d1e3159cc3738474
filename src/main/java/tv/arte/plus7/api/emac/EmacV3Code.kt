/*
 * Holds a code name and id read from JSON, written with name before id. It exposes codeEnum so
 * that callers never have to handle a null code.
 */
package tv.arte.plus7.api.emac

import tv.arte.plus7.core.model.emac.EmacModelEnums

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import tv.arte.plus7.core.model.emac.EmacModelEnums.CODE
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder("name", "id")
data class EmacV3Code(
    @JsonProperty("name") val name: CODE?,
    @JsonProperty("id") val id: String?) : Serializable {

    /**
     * Computed once on first access and then cached. A missing name, as in {"id":"x"}, yields
     * CODE.UNKNOWN_CODE.
     */
    val codeEnum: CODE by lazy {
        name ?: CODE.UNKNOWN_CODE
    }

}
