/*
 * Wraps a JSON response whose data array holds users and exposes only its first user as the item;
 * a missing or empty array gives null.
 */
package tv.arte.plus7.api.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import tv.arte.plus7.api.common.ItemContainer

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
data class SSOUserContainer(
  @JsonProperty("data")
  val users: List<SSOUser>?
) : ItemContainer<SSOUser?> {
  override val items: SSOUser?
    get() = users?.firstOrNull()
}
