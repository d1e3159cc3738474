/*
 * Unwraps a Jackson-mapped response whose data array holds users, exposing a single user through
 * the shared container interface.
 */
package tv.arte.plus7.core.model.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.core.model.common.ItemContainer

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class SSOUserContainer(
    @JsonProperty("data") val users: List<SSOUser>?
) : ItemContainer<SSOUser> {

    /**
     * First user, or null when data is missing or empty.
     */
    override val items get() = users?.firstOrNull()
}
