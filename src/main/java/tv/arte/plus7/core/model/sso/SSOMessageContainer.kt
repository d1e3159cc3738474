/*
 * Wraps the msg field of a JSON reply so it can be handled as an ItemContainer of strings.
 */
package tv.arte.plus7.core.model.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.core.model.common.ItemContainer

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
class SSOMessageContainer(
    @JsonProperty("msg")
    val message: String?
) : ItemContainer<String> {
    /**
     * A missing msg yields an empty string here, never null.
     */
    override val items: String get() = message ?: ""
}
