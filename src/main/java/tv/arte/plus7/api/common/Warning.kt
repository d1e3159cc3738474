/*
 * Carries a serializable warning code and label that Jackson reads through the annotated
 * constructor. On output it writes code before label and omits null fields.
 */
package tv.arte.plus7.api.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import java.io.Serializable

@JsonPropertyOrder("code", "label")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class Warning : Serializable {
    var code: WarningValue? = null
    var label: String? = null

    /**
     * Both arguments may be null, and they are stored unchanged.
     */
    constructor(@JsonProperty("code") code: WarningValue?, @JsonProperty("label") label: String?) {
        this.code = code
        this.label = label
    }
}
