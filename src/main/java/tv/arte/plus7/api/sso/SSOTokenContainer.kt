/*
 * Holds a token response whose snake_case JSON keys bind to nullable string fields, and acts as
 * its own item container; hasValidData tells callers whether the access and refresh tokens and
 * their expiry values all arrived.
 */
package tv.arte.plus7.api.sso

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

import tv.arte.plus7.api.common.ItemContainer

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class SSOTokenContainer(
    @JsonProperty("token_type")
    val tokenType: String?,
    @JsonProperty("access_token")
    val accessToken: String?,
    @JsonProperty("expires_in")
    val expires_in: String?,
    @JsonProperty("refresh_token")
    val refresh_token: String?,
    @JsonProperty("refresh_expires_in")
    val refresh_expires_in: String?
) : ItemContainer<SSOTokenContainer> {

    /**
     * Returns itself, so the generic container API yields the token object directly.
     */
    override val items: SSOTokenContainer
        get() = this

    /**
     * tokenType is not checked, and the expiry strings are only tested for presence, not parsed as
     * numbers.
     */
    fun hasValidData(): Boolean {
        return !accessToken.isNullOrEmpty()
                && !expires_in.isNullOrEmpty()
                && !refresh_token.isNullOrEmpty()
                && !refresh_expires_in.isNullOrEmpty()
    }

}
